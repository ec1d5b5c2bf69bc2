/*
 * A Handler that moves a MainMyPosterViewt forward one page for each message its scroll thread
 * sends.
 */
package com.ixmerex.work.widget.pagemove;

import android.os.Handler;
import android.os.Message;

class PosterScrollHandler extends Handler {
    final MainMyPosterViewt viewer;

    PosterScrollHandler(MainMyPosterViewt poster) {
        viewer = poster;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // rightScroll runs on this handler's looper thread, not on the thread that sent the
        // message.
        viewer.rightScroll();
    }
}
