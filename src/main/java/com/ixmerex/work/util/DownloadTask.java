/*
 * Runs on BitmapCache's pool. It downloads through downloadDrawable and appends the result to
 * recentBitmaps so it stays strongly reachable. It then posts the bitmap to the handler, which
 * receives null when the download failed.
 */
package com.ixmerex.work.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class DownloadTask implements Runnable {

    final BitmapCache cache;

    final String        url;

    final String folderName;

    final Handler       handler;

    DownloadTask(BitmapCache cache, String url, String folderName, Handler handler) {
        this.cache = cache;
        this.url = url;
        this.folderName = folderName;
        this.handler = handler;
    }

    @Override
    public void run() {

        Bitmap bitmap = cache.downloadDrawable(url, folderName);
        cache.recentBitmaps.addLast(bitmap);

        Message message = Message.obtain();
        message.obj = bitmap;
        handler.sendMessage(message);
    }

}
