/*
 * Handles a tap on a procedure with status 1 or 2. It sets the activity's top-right action, marks
 * the row as clicked and selected, asks the service for that procedure's trend list, and redraws
 * the procedure buttons.
 */
package com.ixmerex.work.adapter;

import android.view.View;

import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ConstructionNodeInfo;

class ProcedureLoadListener implements View.OnClickListener {

    final ConstructionProcedureAdapter adapter;
    final ConstructionNodeInfo info;
    final int position;

    ProcedureLoadListener(ConstructionProcedureAdapter adapter, ConstructionNodeInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Status 2 disables the top-right action and shows its unused icon; status 1 enables it
        // with the edit icon.
        if (info.status == 2) {
            adapter.activity.topRightLayout.setClickable(false);
            adapter.activity.topRightIcon.setImageResource(R.mipmap.icon_fabu_unused);
        } else if (info.status == 1) {
            adapter.activity.topRightLayout.setClickable(true);
            adapter.activity.topRightIcon.setImageResource(R.mipmap.icon_bianji_new);
        }
        adapter.activity.showLoadingDialog(false);
        adapter.clickedPosition = position;
        adapter.selectedProcedureId = info.procedureId;
        AppConfig.serviceApi.getConstructTrendList(
                adapter.activity,
                info.procedureId,
                1, "3");
        // Rebinding moves the highlight to clickedPosition.
        adapter.notifyDataSetChanged();
    }

}
