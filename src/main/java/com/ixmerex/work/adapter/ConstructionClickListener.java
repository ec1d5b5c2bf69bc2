/*
 * Opens ConstructionDetailsActivity for the tapped trend, passing its id and the adapter's current
 * sequence, then plays a slide-in transition.
 */
package com.ixmerex.work.adapter;

import android.content.Intent;
import android.view.View;

import com.ixmerex.work.R;
import com.ixmerex.work.activity.ConstructionDetailsActivity;
import com.ixmerex.work.info.ConstructionNodeTrendInfo;

class ConstructionClickListener implements View.OnClickListener {
    final ConstructionAdapter adapter;
    final ConstructionNodeTrendInfo info;
    ConstructionClickListener(ConstructionAdapter adapter, ConstructionNodeTrendInfo info){
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent construction_details = new Intent();
        construction_details.putExtra("trendid", info.id);
        construction_details.putExtra("sequence", adapter.sequence);
        construction_details.setClass(adapter.activity, ConstructionDetailsActivity.class);
        // Request code 1 keeps this result apart from the REQUEST_CODE_LOAD_TREND used by the
        // comment screen.
        adapter.activity.startActivityForResult(construction_details, 1);
        // This must come right after the start call, because it sets the transition for the
        // activity that was just launched.
        adapter.activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.nochange);
    }

}
