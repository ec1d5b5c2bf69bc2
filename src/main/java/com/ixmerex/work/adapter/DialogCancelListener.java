/*
 * Closes the dialog from showSwitchDialog when its cancel button is tapped, without sending any
 * request.
 */
package com.ixmerex.work.adapter;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final ConstructionProcedureAdapter adapter;
    final AlertDialog dialog;

    DialogCancelListener(ConstructionProcedureAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
