/*
 * Closes the given dialog on click; the activity reference is only stored.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

class DismissDetailsDialogListener implements android.view.View.OnClickListener {
    final ConstructionDetailsActivity activity;
    final AlertDialog dialog;

    DismissDetailsDialogListener(ConstructionDetailsActivity constructiondetailsactivity, AlertDialog alertdialog) {
        activity = constructiondetailsactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
