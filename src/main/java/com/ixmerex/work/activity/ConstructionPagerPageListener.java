package com.ixmerex.work.activity;

import android.widget.ImageView;

import com.ixmerex.work.R;

/**
 * Keeps the page-indicator dots and the "n/total" title in step with the selected pager page.
 */
class ConstructionPagerPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ConstructionImagePagerActivity activity;

    ConstructionPagerPageListener(ConstructionImagePagerActivity constructionimagepageractivity) {
        activity = constructionimagepageractivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        activity.pagerAdapter.setItemNotify();
        int j = activity.pointViews.size();
        if (activity.pointViews != null) {
            for (int k = 0; k < j; k++) {
                ((ImageView) activity.pointViews.get(k)).setBackgroundResource(i % activity.pointViews.size() != k ? R.mipmap.issue_circlewhite : R.mipmap.issue_circlegreen);
                // The shown number is one-based, so page 0 of 4 reads "1/4".
                activity.titleView.setText((new StringBuilder()).append(i + 1).append("/").append(j).toString());
            }

        }
    }
}
