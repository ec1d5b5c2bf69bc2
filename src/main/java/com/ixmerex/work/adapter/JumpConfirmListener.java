/*
 * Confirm button of either the switch or the submit dialog: it sends the adapter's trend id
 * through the service API's setJump call and closes the dialog.
 */
package com.ixmerex.work.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.ixmerex.work.api.AppConfig;

class JumpConfirmListener implements View.OnClickListener {

    final ConstructionProcedureAdapter adapter;
    final AlertDialog dialog;

    JumpConfirmListener(ConstructionProcedureAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppConfig.serviceApi.setJump(adapter.activity,adapter.trendId);
        dialog.dismiss();
    }

}
