/*
 * Runs when the ad delay ends. If both an ad image URL and a link URL exist, it opens
 * AdvertisingActivity with them and finishes LoginActivity; otherwise it enters the main screen.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.text.TextUtils;

import java.util.TimerTask;

class LoginAdTimerTask extends TimerTask {
    final LoginActivity activity;

    LoginAdTimerTask(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public void run() {
        // A failed ad image load sets adImageUrl to null, so a failed image also leads to the main
        // screen.
        if (activity.adImageUrl != null && !TextUtils.isEmpty(activity.adLinkUrl)) {
            Intent intent = new Intent();
            intent.putExtra("imgUrl", activity.adImageUrl);
            intent.putExtra("addressUrl", activity.adLinkUrl);
            intent.setClass(activity, AdvertisingActivity.class);
            activity.startActivity(intent);
            activity.finish();
            return;
        } else {
            activity.enterMain();
            return;
        }
    }
}
