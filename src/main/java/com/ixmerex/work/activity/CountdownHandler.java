/*
 * Updates the verification-code button once per countdown message from CountdownTask. Each message
 * takes one second off the activity's countdownSeconds. At zero it stops the timer, resets the
 * count to 60 and restores the button.
 */
package com.ixmerex.work.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ixmerex.work.R;

class CountdownHandler extends Handler
{
    final ResetPasswordActivity activity;
    
    CountdownHandler(final ResetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @SuppressLint({ "NewApi" })
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        // Starting from 60, the first message shows 59. The 60th message reaches 0 and ends the
        // countdown.
        activity.countdownSeconds -= 1;
        if (activity.countdownSeconds == 0) {
            activity.countdownTask.cancel();
            activity.countdownSeconds = 60;
            activity.getCodeButton.setText(activity.getResources().getString(R.string.get_verification_code));
            activity.getCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.reset_password_btnselect));
            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.white));
            // Re-enabled only here, at the end of the countdown.
            activity.getCodeButton.setEnabled(true);
        }
        else {
            // The label is the remaining-time text followed by the seconds left.
            activity.getCodeButton.setText(activity.getResources().getString(R.string.remainder_time) + activity.countdownSeconds);
            activity.getCodeButton.setBackground(activity.getResources().getDrawable(R.mipmap.dian9_btn_blue1_bg_pressed));
            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}
