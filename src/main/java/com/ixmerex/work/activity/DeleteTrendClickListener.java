/*
 * Runs when the user confirms deleting a trend: it closes the dialog and sends a delete request
 * for the activity's trendId.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ixmerex.work.api.AppConfig;

class DeleteTrendClickListener implements android.view.View.OnClickListener {
    final ConstructionDetailsActivity activity;
    final AlertDialog dialog;

    DeleteTrendClickListener(ConstructionDetailsActivity constructiondetailsactivity, AlertDialog alertdialog) {
        activity = constructiondetailsactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // trendId is read when the button is clicked, not when the listener is created.
        AppConfig.serviceApi.deleteTrend(activity, activity.trendId);
    }
}
