/*
 * Shows a growing horizontal list of images in a RecyclerView. addToLast appends URIs and
 * refreshes. Each bound row starts a Universal Image Loader request whose listener shows the row's
 * progress bar while loading and hides it afterwards. Each row also gets a click listener given
 * this adapter and the row's position.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.holder.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HorizontalImageAdapter extends RecyclerView.Adapter<LoadingViewHolder> {
    Context context;
    List<String> paths = null;

    public HorizontalImageAdapter(Context context) {
        this.context = context;
        paths = new ArrayList<>();
    }

    /**
     * Returns false and skips the refresh for a null or empty list. Otherwise it appends after the
     * existing entries, keeping their order.
     */
    public boolean addToLast(List<String> paths) {
        if (paths == null || paths.size() == 0) {
            return false;
        }
        this.paths.addAll(paths);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(LoadingViewHolder holder, final int position) {
        ProgressBar loadingBar = holder.loadingBar;
        //加载显示图片
        ImageLoader.getInstance()
                .displayImage(paths.get(position), holder.horizontalImage, new ImageLoadingProgressListener(this,loadingBar));

        // The position is fixed when the row is bound, so the click refers to the position the row
        // had at that time.
        holder.horizontalImage.setOnClickListener(new ImageItemClickListener(this,position));
    }

    @Override
    public LoadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_horizontal, null);
        return new LoadingViewHolder(view);
    }
}
