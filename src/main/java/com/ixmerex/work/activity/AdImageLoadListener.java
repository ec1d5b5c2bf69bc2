/*
 * Holds the ad screen until at least one second has passed since LoginActivity.requestStartTime,
 * and starts the ad timer whether the image loads or fails. On failure, adImageUrl is cleared
 * first, so LoginAdTimerTask then takes the enterMain path instead of opening the ad.
 */
package com.ixmerex.work.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AdImageLoadListener implements ImageLoadingListener {
    final LoginActivity activity;

    AdImageLoadListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public void onLoadingCancelled(String s, View view) {
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        long now = System.currentTimeMillis();
        long start = activity.requestStartTime;
        long delay;
        // The wait is the part of one second not yet used. For example, 300 ms after the request
        // the delay is 1000 - 300 = 700 ms, and after 1500 ms it is 0.
        if (now - start > 1000L) {
            delay = 0L;
        } else {
            delay = 1000L - (now - start);
        }
        activity.startAdTimer(delay);
    }

    public void onLoadingFailed(String s, View view, FailReason failreason) {
        // Cleared before the timer starts, so LoginAdTimerTask sees a null URL and skips the ad.
        activity.adImageUrl = null;
        long now = System.currentTimeMillis();
        long start = activity.requestStartTime;
        long delay;
        if (now - start > 1000L) {
            delay = 0L;
        } else {
            delay = 1000L - (now - start);
        }
        activity.startAdTimer(delay);
    }

    public void onLoadingStarted(String s, View view) {
    }
}
