/*
 * Handles taps on QuantityAdapter children whose type is not "1", opening GoodsDetailActivity with
 * the item's skuCode.
 */
package com.ixmerex.work.adapter;

import android.content.Intent;
import android.view.View;

import com.ixmerex.work.activity.GoodsDetailActivity;
import com.ixmerex.work.info.QuantityInfo;

class GoodsClickListener implements View.OnClickListener {

    final QuantityAdapter adapter;
    final QuantityInfo info;
    GoodsClickListener(QuantityAdapter adapter, QuantityInfo info){
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent goods = new Intent();
        goods.putExtra("skuCode", info.skuCode);
        goods.setClass(adapter.context, GoodsDetailActivity.class);
        // The screen is started with a plain startActivity on the adapter's context, so no result
        // comes back to the list.
        adapter.context.startActivity(goods);
    }
}
