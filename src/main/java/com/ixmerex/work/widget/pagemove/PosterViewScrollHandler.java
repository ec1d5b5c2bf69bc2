/*
 * A Handler that moves a MyPosterView forward one page for each message its scroll thread sends.
 */
package com.ixmerex.work.widget.pagemove;

import android.os.Handler;
import android.os.Message;

class PosterViewScrollHandler extends Handler {
    final MyPosterView viewer;

    PosterViewScrollHandler(MyPosterView myPosterView) {
        viewer = myPosterView;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // rightScroll runs on this handler's looper thread, not on the thread that sent the
        // message.
        viewer.rightScroll();
    }
}
