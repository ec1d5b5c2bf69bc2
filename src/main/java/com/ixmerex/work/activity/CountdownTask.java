/*
 * Timer job for the password-reset countdown. Each run posts a what=1 message to the activity's
 * handler, and CountdownHandler updates the button on the handler's thread.
 */
package com.ixmerex.work.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{
    final ResetPasswordActivity activity;
    
    CountdownTask(final ResetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
