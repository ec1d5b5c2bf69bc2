/*
 * Confirm button of the first-use dialog: it records that the hint was seen, opens the new-message
 * screen for the long-pressed procedure and then closes the dialog.
 */
package com.ixmerex.work.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.ixmerex.work.info.ConstructionNodeInfo;
import com.ixmerex.work.util.PreferenceUtils;

class FirstUseConfirmListener implements View.OnClickListener {

    final ConstructionProcedureAdapter adapter;
    final int position;
    final ConstructionNodeInfo info;
    final AlertDialog dialog;

    FirstUseConfirmListener(ConstructionProcedureAdapter adapter, int position, ConstructionNodeInfo info, AlertDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Storing "firstUse" as true makes ProcedureLongClickListener skip this dialog on later
        // long presses.
        PreferenceUtils.putBoolean(adapter.activity, "firstUse", true);
        adapter.openNewMessage(position, info);
        dialog.dismiss();
    }

}
