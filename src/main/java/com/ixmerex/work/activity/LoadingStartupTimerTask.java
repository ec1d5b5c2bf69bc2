/*
 * Timer task that checks the IS_APP_USED preference and posts 1 (used before) or 0 (first use) to
 * LoginingActivity's handler. The screen change is done there, on the handler's thread.
 */
package com.ixmerex.work.activity;

import android.os.Message;

import java.util.TimerTask;

class LoadingStartupTimerTask extends TimerTask {
    final LoginingActivity activity;

    LoadingStartupTimerTask(LoginingActivity loginingactivity) {
        activity = loginingactivity;
    }

    public void run() {
        if (activity.getShareValueBoolean("IS_APP_USED")) {
            Message message = new Message();
            message.what = 1;
            activity.handler.sendMessage(message);
            return;
        } else {
            Message message = new Message();
            message.what = 0;
            activity.handler.sendMessage(message);
            return;
        }
    }
}
