/*
 * Dismisses the AlertDialog it was built with; nothing is sent to the server and no activity field
 * changes.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 业主评价对话框的关闭按钮：只关闭对话框。
 */
class ConstructionDismissListener implements View.OnClickListener {
    final ConstructionActivity activity;
    final AlertDialog dialog;

    ConstructionDismissListener(ConstructionActivity constructionactivity, AlertDialog alertdialog) {
        activity = constructionactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
