/*
 * Opens ConstructionActivity for a progress node that is open. Taps on nodes past currentNodeIndex
 * show a toast instead.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmerex.work.info.ConstructionProgressInfo;
import com.ixmerex.work.util.ToastUtils;

class ProgressNodeClickListener implements AdapterView.OnItemClickListener {
    final ConstructionProgressActivity activity;

    ProgressNodeClickListener(ConstructionProgressActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Nodes up to and including currentNodeIndex are open. For example, with index 2,
        // positions 0 to 2 open and 3 and later do not.
        if (position > activity.currentNodeIndex) {
            ToastUtils.showToast(activity, "\u8282\u70B9\u6682\u672A\u5F00\u653E", 0, 0);
            return;
        }
        // The list position is used directly as the index into constructNodeList.
        ConstructionProgressInfo info = activity.progressList.constructNodeList.get(position);
        Intent intent = new Intent(activity, ConstructionActivity.class);
        intent.putExtra("ProjectMainInfo", activity.projectInfo);
        intent.putExtra("nodeid", info.nodeId);
        intent.putExtra("order", activity.orderNo);
        activity.startActivity(intent);
    }
}
