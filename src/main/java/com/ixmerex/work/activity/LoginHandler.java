/*
 * Runs LoginActivity's startup steps on the handler's thread. It handles first launch, a returning
 * user, download progress and download failure.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixmerex.work.R;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case LoginActivity.MSG_FIRST_LAUNCH:
                Intent intent = new Intent();
                intent.setClass(activity, WelcomeActivity.class);
                // Opened for a result under REQUEST_CHECK_UPDATE, so LoginActivity goes on when
                // WelcomeActivity returns.
                activity.startActivityForResult(intent, LoginActivity.REQUEST_CHECK_UPDATE);
                break;

            case LoginActivity.MSG_APP_USED:
                activity.checkUpdate();
                break;

            case 5:
                Integer progress = (Integer) message.obj;
                // message.obj must be an Integer; it is unboxed into the progress bar value.
                activity.progressBar.setProgress(progress);
                break;

            case 10:
                activity.showToast(activity.getResources().getString(R.string.download_failed));
                // A failed download does not stop startup; dispatchStartup runs next.
                activity.dispatchStartup();
                break;

            default:
                break;
        }
    }
}
