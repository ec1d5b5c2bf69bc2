/*
 * Starts MainActivity and then finishes AdvertisingActivity, so going back from the main screen
 * does not return to this screen.
 */
package com.ixmerex.work.activity;

import android.content.Intent;

/**
 * 广告显示完后进入主界面。
 */
class HideAdvertisingRunnable implements Runnable {
    final AdvertisingActivity activity;

    HideAdvertisingRunnable(AdvertisingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
