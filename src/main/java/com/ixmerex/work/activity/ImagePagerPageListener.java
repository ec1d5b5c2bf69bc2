/*
 * Refreshes the image adapter and shows which dot matches the selected page in ImagePagerActivity.
 */
package com.ixmerex.work.activity;

import com.ixmerex.work.R;

class ImagePagerPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    ImagePagerPageListener(ImagePagerActivity imagepageractivity) {
        activity = imagepageractivity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        activity.imageAdapter.setItemNotify();
        if (activity.pointViews != null) {
            for (int j = 0; j < activity.pointViews.size(); j++) {
                // Uses the same position modulo dot-count rule: with 4 dots, page 5 makes dot 1
                // green.
                activity.pointViews.get(j).setBackgroundResource(position % activity.pointViews.size() != j ? R.mipmap.issue_circlewhite : R.mipmap.issue_circlegreen);
            }

        }
    }
}
