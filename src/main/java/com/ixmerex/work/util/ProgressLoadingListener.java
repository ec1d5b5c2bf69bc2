/*
 * Shows a ProgressBar while Universal Image Loader fetches an image, and sets it to GONE on
 * completion, failure or cancellation, so the bar disappears whatever the outcome.
 */
package com.ixmerex.work.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ProgressLoadingListener implements ImageLoadingListener {

    final BitmapCache cache;

    final ProgressBar progressBar;

    ProgressLoadingListener(BitmapCache cache, ProgressBar progressBar) {
        this.cache = cache;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // VISIBLE is set at every start, so a reused bar reappears for each new load.
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
    }
}
