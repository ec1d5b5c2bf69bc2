/*
 * Dismisses the dialog first, then sends activity.currentNodeId, read at click time, to
 * serviceApi.corrective with the activity as the receiver of the reply.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ixmerex.work.api.AppConfig;

/**
 * 整改详情对话框的"开始整改"：关闭对话框，提交当前节点的整改（回调码 6）。
 */
class CorrectiveClickListener implements View.OnClickListener {
    final ConstructionActivity activity;
    final AlertDialog dialog;

    CorrectiveClickListener(ConstructionActivity constructionactivity, AlertDialog alertdialog) {
        activity = constructionactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        AppConfig.serviceApi.corrective(activity, activity.currentNodeId);
    }
}
