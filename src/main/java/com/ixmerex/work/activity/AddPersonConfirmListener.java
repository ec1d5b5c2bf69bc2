/*
 * Button listener for a dialog on the add-person screen: a click closes the dialog and then asks
 * the activity to finish with its result.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

class AddPersonConfirmListener implements View.OnClickListener
{
    final AddConstructionPersonActivity activity;
    final AlertDialog dialog;
    
    AddPersonConfirmListener(final AddConstructionPersonActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        // Dismissed first, so the dialog is closed before the activity finishes.
        this.dialog.dismiss();
        activity.finishWithResult();
    }
}
