/*
 * Closes the feedback dialog on click and submits nothing.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

class FeedbackCancelListener implements android.view.View.OnClickListener {
    final FeedbackActivity activity;
    final AlertDialog dialog;

    FeedbackCancelListener(FeedbackActivity feedbackactivity, AlertDialog alertdialog) {
        activity = feedbackactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
