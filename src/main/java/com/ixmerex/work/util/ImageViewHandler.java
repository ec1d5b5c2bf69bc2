/*
 * Sets a downloaded Bitmap on one ImageView, on the thread whose Looper the handler was created
 * on; a message with a null obj leaves the view unchanged.
 */
package com.ixmerex.work.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageViewHandler  extends Handler {

    final BitmapCache cache;

    final ImageView imageView;

    ImageViewHandler(BitmapCache cache, ImageView imageView) {
        super();
        this.cache = cache;
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
                imageView.setImageBitmap((Bitmap)message.obj);
        }
    }
}
