package com.ixmerex.work.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Refreshes the adapter whenever the viewer page changes.
 */
class ImageViewerPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ImageViewerActivity activity;

    ImageViewerPageListener(ImageViewerActivity imagevieweractivity) {
        activity = imagevieweractivity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        activity.imageAdapter.setItemNotify();
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // The result is reset on every page change. Whichever page is current when the activity
        // finishes goes back as RESULT_OK under "position".
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
