/*
 * Closes the given dialog when its view is clicked, and does nothing else.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

class CancelImageDialogListener implements android.view.View.OnClickListener {
    final ConstructionImagePagerActivity activity;
    final AlertDialog dialog;

    CancelImageDialogListener(ConstructionImagePagerActivity constructionimagepageractivity, AlertDialog alertdialog) {
        activity = constructionimagepageractivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
