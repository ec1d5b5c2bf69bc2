/*
 * Confirm-button listener for clearing the cache on the settings screen. It closes the dialog,
 * then runs the clearing on a new thread so the UI thread is not blocked.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

class ClearCacheConfirmListener implements View.OnClickListener
{
    final SettingsActivity activity;
    final AlertDialog dialog;
    
    ClearCacheConfirmListener(final SettingsActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        new Thread(new ClearCacheRunnable(this)).start();
    }
}
