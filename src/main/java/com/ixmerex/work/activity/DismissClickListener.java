/*
 * Dismisses the AlertDialog it was built with on click; no request is sent and no activity state
 * is changed.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 整改详情对话框的关闭按钮：只关闭对话框。
 */
class DismissClickListener implements View.OnClickListener {
    final ConstructionActivity activity;
    final AlertDialog dialog;

    DismissClickListener(ConstructionActivity constructionactivity, AlertDialog alertdialog) {
        activity = constructionactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
