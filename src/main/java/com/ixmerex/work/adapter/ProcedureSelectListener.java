/*
 * Tap on the jump row: it enables the activity's top-right edit action, highlights this row, shows
 * a confirm dialog for switching to its procedure and redraws the list.
 */
package com.ixmerex.work.adapter;

import android.view.View;

import com.ixmerex.work.R;
import com.ixmerex.work.info.ConstructionNodeInfo;

class ProcedureSelectListener implements View.OnClickListener {

    final ConstructionProcedureAdapter adapter;
    final int position;
    final ConstructionNodeInfo info;

    ProcedureSelectListener(ConstructionProcedureAdapter adapter, int position, ConstructionNodeInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.topRightLayout.setClickable(true);
        adapter.activity.topRightIcon.setImageResource(R.mipmap.icon_bianji_new);
        adapter.clickedPosition = position;
        // Confirming this dialog calls setJump through JumpConfirmListener.
        adapter.showSwitchDialog(0, info.nodeName);
        adapter.notifyDataSetChanged();
    }

}
