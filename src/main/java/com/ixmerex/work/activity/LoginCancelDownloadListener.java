/*
 * Opens the download dialog on LoginActivity, then cancels the dialog this button belongs to.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

class LoginCancelDownloadListener implements android.view.View.OnClickListener {
    final LoginActivity activity;
    final AlertDialog dialog;

    LoginCancelDownloadListener(LoginActivity loginactivity, AlertDialog alertdialog) {
        activity = loginactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        activity.showDownloadDialog();
        dialog.cancel();
    }
}
