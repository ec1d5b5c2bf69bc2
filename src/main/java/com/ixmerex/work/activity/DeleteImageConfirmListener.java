/*
 * Runs when the user confirms deleting the current image: it deletes through the activity, shows a
 * toast and closes the dialog.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class DeleteImageConfirmListener implements android.view.View.OnClickListener {
    final ConstructionImagePagerActivity activity;
    final AlertDialog dialog;

    DeleteImageConfirmListener(ConstructionImagePagerActivity constructionimagepageractivity, AlertDialog alertdialog) {
        activity = constructionimagepageractivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        activity.deleteCurrentImage();
        // The toast is shown without checking the outcome of the delete.
        Toast.makeText(activity, "\u5220\u9664\u6210\u529F", Toast.LENGTH_SHORT).show();
        // Dismissed last, after the delete call returns.
        dialog.dismiss();
    }
}
