/*
 * Cancel handler for an AlertDialog in SettingsActivity; the activity reference is stored, but
 * onClick never reads it.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

class UpdateCancelListener implements View.OnClickListener
{
    final SettingsActivity activity;
    final AlertDialog dialog;
    
    UpdateCancelListener(final SettingsActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        // Closes the dialog only; nothing else changes.
        this.dialog.dismiss();
    }
}
