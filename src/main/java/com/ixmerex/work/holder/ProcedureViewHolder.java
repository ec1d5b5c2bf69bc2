/*
 * Finds a text view, an image and the enclosing relative layout of one RecyclerView row once, at
 * construction, for an adapter to reuse on every bind. A missing id leaves its field null. A view
 * of another type makes the cast throw ClassCastException.
 */
package com.ixmerex.work.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmerex.work.R;

public class ProcedureViewHolder extends RecyclerView.ViewHolder {

    public TextView btnConstruction;
    public ImageView procedureImage;
    public RelativeLayout procedureLayout;

    public ProcedureViewHolder(View view) {
        super(view);
        btnConstruction = (TextView) view.findViewById(R.id.btn_construction);
        procedureImage = (ImageView) view.findViewById(R.id.iv_gongxu);
        procedureLayout = (RelativeLayout) view.findViewById(R.id.rl_gongxu);
    }
}
