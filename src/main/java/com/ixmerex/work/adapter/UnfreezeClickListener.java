/*
 * Shared by ManageUnfreezeAdapter's row button and its dialog buttons. A sure click closes the
 * dialog and shows the activity's loading dialog, then passes the activity and info.id to
 * applyUnfreeze.
 */
package com.ixmerex.work.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ManageUnfreezeInfo;

/**
 * Row button (no dialog yet): opens the confirm dialog. In the dialog: the sure button (with info)
 * sends applyUnfreeze, the cancel button (info null) only closes it.
 */
class UnfreezeClickListener implements View.OnClickListener {

	final ManageUnfreezeAdapter adapter;
	final ManageUnfreezeInfo info;
	final AlertDialog dialog;

	UnfreezeClickListener(ManageUnfreezeAdapter adapter, ManageUnfreezeInfo info, AlertDialog dialog) {
		this.adapter = adapter;
		this.info = info;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog == null) {
			adapter.showApplyDialog(info);
			return;
		}
		// Both dialog buttons dismiss before any request starts.
		dialog.dismiss();
		if (info != null) {
			adapter.activity.showLoadingDialog(false);
			AppConfig.serviceApi.applyUnfreeze(adapter.activity, info.id);
		}
	}
}
