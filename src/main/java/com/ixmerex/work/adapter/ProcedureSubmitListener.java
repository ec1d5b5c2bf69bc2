/*
 * Tap on the enabled review button: it shows showSwitchDialog with tag 1 to submit the activity's
 * current node for owner review.
 */
package com.ixmerex.work.adapter;

import android.view.View;

class ProcedureSubmitListener implements View.OnClickListener {

    final ConstructionProcedureAdapter adapter;

    ProcedureSubmitListener(ConstructionProcedureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.showSwitchDialog(1,adapter.activity.getNodeName());
    }

}
