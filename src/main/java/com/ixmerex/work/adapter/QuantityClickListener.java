/*
 * Opens ProjectDetailActivity for a type-"1" quantity item, passing its sku code, design code and
 * name under the title key.
 */
package com.ixmerex.work.adapter;

import android.content.Intent;
import android.view.View;

import com.ixmerex.work.activity.ProjectDetailActivity;
import com.ixmerex.work.info.QuantityInfo;

class QuantityClickListener implements View.OnClickListener{

    final QuantityAdapter adapter;
    final QuantityInfo info;
    QuantityClickListener(QuantityAdapter adapter,QuantityInfo info){
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Extras are read back by key on the receiving side, so these key names must stay in step
        // with ProjectDetailActivity.
        Intent project = new Intent();
        project.putExtra("projectSkuCode", info.skuCode);
        project.putExtra("designCode", info.designCode);
        project.putExtra("title", info.name);
        project.setClass(adapter.context, ProjectDetailActivity.class);
        adapter.context.startActivity(project);
    }
}
