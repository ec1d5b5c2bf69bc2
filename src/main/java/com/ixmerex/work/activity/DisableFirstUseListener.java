/*
 * Dialog button listener on the add-person screen. It stores false for the "is_first_use"
 * preference, so that flag reads as already used, and then closes the dialog.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ixmerex.work.util.PreferenceUtils;

class DisableFirstUseListener implements View.OnClickListener
{
    final AddConstructionPersonActivity activity;
    final AlertDialog dialog;
    
    DisableFirstUseListener(final AddConstructionPersonActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View view) {
        PreferenceUtils.putBoolean(activity, "is_first_use", false);
        this.dialog.dismiss();
    }
}
