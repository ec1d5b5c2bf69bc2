/*
 * Click handler that passes the owner phone number from the given ProcedureCheckInfo to
 * ToastUtils.Call with the construction activity as context. The number is read at click time, not
 * when the listener is built.
 */
package com.ixmerex.work.activity;

import android.view.View;

import com.ixmerex.work.info.ProcedureCheckInfo;
import com.ixmerex.work.util.ToastUtils;

/**
 * 整改详情对话框的"联系业主"：拨打业主电话。
 */
class CallOwnerClickListener implements View.OnClickListener {
    final ConstructionActivity activity;
    final ProcedureCheckInfo info;

    CallOwnerClickListener(ConstructionActivity constructionactivity, ProcedureCheckInfo procedurecheckinfo) {
        activity = constructionactivity;
        info = procedurecheckinfo;
    }

    public void onClick(View view) {
        ToastUtils.Call(activity, info.ownerTel);
    }
}
