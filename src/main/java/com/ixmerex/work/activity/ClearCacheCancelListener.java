/*
 * Dismisses the AlertDialog given to the constructor when the button is clicked. That dialog must
 * be the one hosting the button for the click to close it.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog only; no other settings state changes.
 */
class ClearCacheCancelListener implements View.OnClickListener
{
    final SettingsActivity activity;
    final AlertDialog dialog;
    
    ClearCacheCancelListener(final SettingsActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
