/*
 * Keeps references to the row's horizontal image and loading progress bar, looked up once when the
 * holder is built, so a RecyclerView adapter can bind the row without searching the views again.
 */
package com.ixmerex.work.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixmerex.work.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public ImageView horizontalImage;
    public ProgressBar loadingBar;

    public LoadingViewHolder(View view) {
        super(view);
        horizontalImage= (ImageView) view.findViewById(R.id.iv_horizontal);
        loadingBar= (ProgressBar) view.findViewById(R.id.loading);
    }
}
