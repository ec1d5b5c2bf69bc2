/*
 * Runnable that asks ImagePagerActivity, through message 2, to switch to a given page on the
 * handler's thread.
 */
package com.ixmerex.work.activity;

import android.os.Message;

class ImagePageSwitchTask implements Runnable {
    final ImagePagerActivity activity;
    final int position;

    ImagePageSwitchTask(ImagePagerActivity imagepageractivity, int page) {
        activity = imagepageractivity;
        position = page;
    }

    public void run() {
        Message message = new Message();
        message.what = 2;
        // ImagePagerHandler reads the target page back from arg1.
        message.arg1 = position;
        activity.handler.sendMessage(message);
    }
}
