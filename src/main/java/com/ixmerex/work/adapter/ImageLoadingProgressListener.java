/*
 * Keeps an image row's progress bar in step with one Universal Image Loader request. It shows the
 * bar when loading starts and hides it on failure, completion or cancellation, so the bar is
 * visible only while a load is running.
 */
package com.ixmerex.work.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadingProgressListener implements ImageLoadingListener {

    final HorizontalImageAdapter adapter;
    final ProgressBar progressBar;

    ImageLoadingProgressListener(HorizontalImageAdapter adapter, ProgressBar progressBar) {

        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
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
