/*
 * Confirm handler built with a SettingsActivity and the AlertDialog it belongs to. Both references
 * are kept so that one click can start the activity's next step and close the dialog.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

class UpdateConfirmListener implements View.OnClickListener
{
    final SettingsActivity activity;
    final AlertDialog dialog;
    
    UpdateConfirmListener(final SettingsActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        // Calls showDownloadDialog before closing this dialog.
        activity.showDownloadDialog();
        this.dialog.dismiss();
    }
}
