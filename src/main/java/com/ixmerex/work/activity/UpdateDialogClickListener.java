/*
 * Handles the update dialog's button. If a forced version is set and is newer than the installed
 * one, it closes the app screen. Otherwise it starts the ad request.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.AppUpdateUtils;
import com.ixmerex.work.util.CommonUtils;

class UpdateDialogClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;
    final AlertDialog dialog;

    UpdateDialogClickListener(LoginActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // A positive compareVersion means forceVersion is newer than the installed version.
        if (!CommonUtils.isNull(activity.forceVersion) && BaseActivity.compareVersion(activity.forceVersion, AppUpdateUtils.getVersion(activity)) > 0) {
            dialog.dismiss();
            activity.finish();
            return;
        } else {
            dialog.dismiss();
            // This time is the start of the one-second minimum that AdImageLoadListener waits
            // before starting the ad timer.
            activity.requestStartTime = System.currentTimeMillis();
            AppConfig.serviceApi.getAppAd(activity, 21);
            return;
        }
    }
}
