/*
 * Selects a procedure tab: records the position as both selectedIndex and batch, shows a loading
 * dialog and requests the material order for that batch.
 */
package com.ixmerex.work.adapter;

import android.view.View;

import com.ixmerex.work.api.AppConfig;

class ProcedureTabClickListener implements android.view.View.OnClickListener {
	final ProcedureTabAdapter adapter;
	final int position;

	ProcedureTabClickListener(ProcedureTabAdapter procedureTabAdapter, int position) {
		super();
		this.adapter = procedureTabAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The same index onBindViewHolder compares against to highlight a tab.
		adapter.selectedIndex = position;
		adapter.setBatch(position);
		adapter.activity.showLoadingDialog(false);
		// batch numbers sent to the server are 1-based
		AppConfig.serviceApi.newMaterialOrder(adapter.activity, adapter.orderId, "" + (position + 1));
	}
}
