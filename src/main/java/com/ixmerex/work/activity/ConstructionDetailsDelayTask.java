/*
 * Waits 300 ms on whatever thread runs it, then posts message 1 to ConstructionDetailsActivity's
 * messageHandler.
 */
package com.ixmerex.work.activity;

import android.os.Message;

class ConstructionDetailsDelayTask implements Runnable {
    final ConstructionDetailsActivity activity;

    ConstructionDetailsDelayTask(ConstructionDetailsActivity constructiondetailsactivity) {
        activity = constructiondetailsactivity;
    }

    public void run() {
        try {
            Thread.sleep(300L);
            Message message = new Message();
            message.what = 1;
            activity.messageHandler.sendMessage(message);
            return;
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
