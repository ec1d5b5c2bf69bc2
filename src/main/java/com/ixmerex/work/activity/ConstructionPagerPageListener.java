/*
 * Keeps the dot indicators and the "n/total" title of ConstructionImagePagerActivity in step with
 * the page shown.
 */
package com.ixmerex.work.activity;

import com.ixmerex.work.R;

class ConstructionPagerPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ConstructionImagePagerActivity activity;

    ConstructionPagerPageListener(ConstructionImagePagerActivity constructionimagepageractivity) {
        activity = constructionimagepageractivity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        activity.pagerAdapter.setItemNotify();
        int count = activity.pointViews.size();
        if (activity.pointViews != null) {
            for (int k = 0; k < count; k++) {
                // The dot at index position % size is green and all others are white. For example,
                // with 5 dots and position 7 the third dot (index 2) is green.
                activity.pointViews.get(k).setBackgroundResource(position % activity.pointViews.size() != k ? R.mipmap.issue_circlewhite : R.mipmap.issue_circlegreen);
                // The counter is 1-based. Position 2 of 5 shows "3/5".
                activity.titleView.setText((position + 1) + "/" + count);
            }

        }
    }
}
