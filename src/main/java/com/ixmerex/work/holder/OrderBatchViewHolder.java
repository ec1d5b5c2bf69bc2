/*
 * Looks up the text view with id orderbatch_num once per RecyclerView row, so an adapter can set
 * its text on each bind.
 */
package com.ixmerex.work.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixmerex.work.R;

public class OrderBatchViewHolder extends RecyclerView.ViewHolder {
    public TextView orderBatchNum;
    public OrderBatchViewHolder(View view) {
        super(view);
        orderBatchNum = (TextView) view.findViewById(R.id.orderbatch_num);
    }
}
