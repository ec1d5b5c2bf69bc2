/*
 * Opens GoodsDetailActivity for the clicked material row, passing the item's skuCode under the
 * extra key "skuCode".
 */
package com.ixmerex.work.adapter;

import android.content.Intent;
import android.view.View;

import com.ixmerex.work.activity.GoodsDetailActivity;
import com.ixmerex.work.info.CheckChildInfo;

class GoodsDetailClickListener implements android.view.View.OnClickListener {
	final MaterialListAdapter adapter;
	final CheckChildInfo info;

	GoodsDetailClickListener(MaterialListAdapter adapter,
			CheckChildInfo info) {
		super();
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		// Uses the adapter's activity as the context, so no new-task flag is needed to start the
		// screen.
		Intent intent = new Intent(this.adapter.activity,
				GoodsDetailActivity.class);
		intent.putExtra("skuCode", this.info.skuCode);
		this.adapter.activity.startActivity(intent);
	}
}
