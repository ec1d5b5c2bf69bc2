/*
 * Runs when the user confirms a staff deletion. It closes the dialog, marks the activity as busy
 * and sends the delete request for the stored staff ID.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ixmerex.work.api.AppConfig;

class DeleteStaffClickListener implements android.view.View.OnClickListener {
    final AddConstructionPersonActivity activity;
    final AlertDialog dialog;
    final String staffId;

    DeleteStaffClickListener(AddConstructionPersonActivity addconstructionpersonactivity, AlertDialog alertdialog, String id) {
        activity = addconstructionpersonactivity;
        dialog = alertdialog;
        staffId = id;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // Set before the request goes out, so the activity is already marked busy while it waits.
        activity.requesting = true;
        AppConfig.serviceApi.deleteServiceStaff(activity, staffId);
    }
}
