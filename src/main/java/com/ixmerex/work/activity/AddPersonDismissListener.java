/*
 * Button listener that only closes its dialog on the add-person screen. The activity is held but
 * not read, and the screen stays as it is.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

class AddPersonDismissListener implements View.OnClickListener
{
    final AddConstructionPersonActivity activity;
    final AlertDialog dialog;
    
    AddPersonDismissListener(final AddConstructionPersonActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
