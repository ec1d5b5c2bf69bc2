/*
 * Long press on a status-2 procedure: the first time it shows the first-use dialog, and after that
 * it opens the new-message screen directly.
 */
package com.ixmerex.work.adapter;

import android.view.View;

import com.ixmerex.work.info.ConstructionNodeInfo;
import com.ixmerex.work.util.PreferenceUtils;

class ProcedureLongClickListener implements View.OnLongClickListener {

    final ConstructionProcedureAdapter adapter;
    final int position;
    final ConstructionNodeInfo info;

    ProcedureLongClickListener(ConstructionProcedureAdapter adapter, int position, ConstructionNodeInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!PreferenceUtils.getBoolean(adapter.activity, "firstUse", false)) {
            adapter.showFirstUseDialog(position, info);
        } else {
            adapter.openNewMessage(position, info);
        }
        // Returning false leaves the long press unconsumed, so the row's click listener can still
        // fire when the finger lifts.
        return false;
    }

}
