/*
 * An image-loader callback that resizes each loaded bitmap with ToastUtils.getNewBitmap, shows it
 * in its ImageView, records the URI and hides a shared progress view. The width is always the
 * given target. The height is either fixed or worked out from each image's aspect ratio, but a
 * non-zero AppConfig.posterHeight overrides both.
 */
package com.ixmerex.work.widget.pagemove;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.ToastUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PosterImageLoadingListener extends SimpleImageLoadingListener {

    /**
     * Every successfully loaded URI is added here, and the synchronized wrapper serializes the
     * adds.
     */
    final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());
    private int targetWidth;
    private int targetHeight;
    /**
     * Set by the chosen constructor: true with the four-argument form, false with the
     * three-argument form.
     */
    private boolean fixedHeight;
    private View progressView;
    private Activity activity;

    public PosterImageLoadingListener(Activity activity, int width, int height, View progressView) {
        this.activity = activity;
        this.targetWidth = width;
        this.targetHeight = height;
        this.progressView = progressView;
        this.fixedHeight = true;
    }

    /**
     * targetHeight stays 0 until the first image arrives, and is then rewritten for each image.
     */
    public PosterImageLoadingListener(Activity activity, int width, View progressView){
        this.activity = activity;
        this.targetWidth = width;
        this.progressView = progressView;
        this.fixedHeight = false;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage!=null) {
            // The poster view passes an ImageView to displayImage, so this cast holds for its
            // callbacks.
            ImageView imageView = (ImageView) view;
            int imgWidth = loadedImage.getWidth();
            int imgHeight = loadedImage.getHeight();
            // Example: a width of 1080 and a 540 by 300 image give 1080 / 540 = 2.0, times 300,
            // which is 600.
            if (!fixedHeight) {
                // keep the image's aspect ratio at the target width
                this.targetHeight = (int) (((double) targetWidth / imgWidth) * imgHeight);
            }
            Bitmap bitmap;
            // A non-zero AppConfig.posterHeight is passed in place of the height.
            if (AppConfig.posterHeight != 0) {
                bitmap = ToastUtils.getNewBitmap(activity, loadedImage, targetWidth, AppConfig.posterHeight);
            } else {
                bitmap = ToastUtils.getNewBitmap(activity, loadedImage, targetWidth, targetHeight);
            }
            imageView.setImageBitmap(bitmap);
            loadedUrls.add(imageUri);
        }
        // The progress view is hidden whether or not a bitmap arrived.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
