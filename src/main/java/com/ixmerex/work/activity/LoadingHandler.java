/*
 * Runs LoginingActivity's startup steps on the handler's thread. Codes 0 and 1 come from
 * LoadingStartupTimerTask, 10 from LoadingApkInstallTask, and 5 carries progress.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final LoginingActivity activity;

    LoadingHandler(LoginingActivity loginingactivity) {
        activity = loginingactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Code 1 means the app has been used before; the stored LOGIN flag chooses between
                // the main screen and the login screen.
                if (activity.getShareValueBoolean("LOGIN"))
                    activity.enterMain();
                else
                    activity.enterLogin();
                break;

            // Code 0 means first use: it opens WelcomeActivity and finishes this screen.
            case 0:
                Intent intent = new Intent();
                intent.setClass(activity, WelcomeActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;

            case 5:
                // message.obj must be an Integer here, or the cast fails.
                Integer progress = (Integer) message.obj;
                activity.progressBar.setProgress(progress.intValue());
                break;

            case 10:
                activity.showToast("\u4E0B\u8F7D\u5931\u8D25");
                // After a failed download, startup goes on by scheduling login again.
                activity.scheduleLogin();
                break;

            default:
                break;
        }
    }
}
