/*
 * Handles message 2 by moving ImagePagerActivity's pager to the page in arg1. It ignores every
 * other message code.
 */
package com.ixmerex.work.activity;

import android.os.Handler;
import android.os.Message;

class ImagePagerHandler extends Handler {

    final ImagePagerActivity activity;

    ImagePagerHandler(ImagePagerActivity imagepageractivity) {
        activity = imagepageractivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                int position = message.arg1;
                activity.viewPager.setCurrentItem(position);
                break;

            default:
                break;
        }
    }
}
