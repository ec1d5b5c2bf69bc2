/*
 * Closes the dialog and schedules login on LoginingActivity again.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

class LoadingRetryListener implements android.view.View.OnClickListener {
    final LoginingActivity activity;
    final AlertDialog dialog;

    LoadingRetryListener(LoginingActivity loginingactivity, AlertDialog alertdialog) {
        activity = loginingactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        activity.scheduleLogin();
    }
}
