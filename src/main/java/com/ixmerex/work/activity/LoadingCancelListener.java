/*
 * Opens the download dialog of LoginingActivity first, then cancels the dialog that held this
 * button.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

class LoadingCancelListener implements android.view.View.OnClickListener {
    final LoginingActivity activity;
    final AlertDialog dialog;

    LoadingCancelListener(LoginingActivity loginingactivity, AlertDialog alertdialog) {
        activity = loginingactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        activity.showDownloadDialog();
        dialog.cancel();
    }
}
