/*
 * Lists image folders for the picker, with an extra "all pictures" row at position 0 ahead of the
 * folders. Because of that row, getCount adds one, getItem shifts the index down by one and
 * returns null at 0. Covers are loaded from local files with Picasso, scaled to a square coverSize
 * and center-cropped. The row whose position equals selectIndex shows the indicator, and
 * setSelectIndex redraws only when the index changes.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixmerex.work.R;
import com.ixmerex.work.info.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {
    /* 图片文件夹列表 */
    private List<Folder> folders = new ArrayList<>();
    /* 上下文 */
    private Context context;
    /* 布局加载器 */
    private LayoutInflater inflater;

    /**
     * Pixel size read from the folder_cover_size dimension. Covers are resized to coverSize by
     * coverSize.
     */
    int coverSize;
    /**
     * An adapter position, so 0 means the "all pictures" row, not the first folder.
     */
    int selectIndex = 0;

    public FolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
    }

    /**
     * 设置数据集
     */
    public void setData(List<Folder> folders ){
        // A non-empty list replaces the held reference. Null or an empty list clears the current
        // list in place, so folders is never null.
        if( folders != null && folders.size() > 0 ){
            this.folders = folders;
        }else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 获取总共图片张数
     */
    private int getTotalImageCount(){
        int count = 0;
        // Adds up the image counts of all folders. For example, folders with 3 and 5 images give
        // 8.
        if( folders == null || folders.size() <= 0 ){
            return count;
        }
        for( Folder folder : folders ){
            count += folder.images.size();
        }
        return count;
    }

    @Override
    public int getCount() {
        // One more than the folder count for the "all pictures" row, so an empty list still shows
        // one row.
        return folders.size() + 1;
    }

    @Override
    public Folder getItem(int position) {
        // Position 0 has no Folder behind it, so callers must check for null. Position n maps to
        // folders index n - 1.
        if( position == 0 ) return null;
        return folders.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        FolderViewHolder holder;
        if( view == null ){
            // The holder's constructor stores itself as the view's tag, which the else branch
            // below reads back.
            view = inflater.inflate(R.layout.list_item_folder, group, false);
            holder = new FolderViewHolder(view);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }
        if( holder != null ){
            if( position == 0 ){
                holder.name.setText(context.getResources().getString(R.string.all_picture));
                holder.size.setText(getTotalImageCount()+context.getResources().getString(R.string.zhang));
                // The "all pictures" row borrows the first folder's cover. With no folders, its
                // cover is left as it was.
                if( folders.size() > 0 ) {
                    Folder f = folders.get(0);
                    // 加载图片并设置大小为当前View大小
                    Picasso.with(context)
                            .load(new File(f.cover.path))
                            .error(R.mipmap.default_error)
                            .resize(coverSize, coverSize)
                            .centerCrop()
                            .into(holder.cover);
                }
            } else {
                // Only this branch touches folder data, through the shifted index from getItem.
                holder.bind(getItem(position));
            }

            if( selectIndex == position ){
                holder.indicator.setVisibility(View.VISIBLE);
            }else {
                holder.indicator.setVisibility(View.GONE);
            }
        }
        return view;
    }

    class FolderViewHolder {
        ImageView cover;
        TextView name;
        TextView size;
        ImageView indicator;
        FolderViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            indicator = (ImageView) view.findViewById(R.id.indicator);
            view.setTag(this);
        }
        void bind(Folder folder){
            name.setText(folder.name);
            size.setText(folder.images.size()+"张");
            // 加载图片并设置大小为当前View大小
            Picasso.with(context)
                    .load(new File(folder.cover.path))
                    .placeholder(R.mipmap.default_error)
                    .resize(coverSize, coverSize)
                    .centerCrop()
                    .into(cover);
        }
    }

    /**
     * set current item
     */
    public void setSelectIndex(int index){
        // Skips notifyDataSetChanged when the selection is unchanged, avoiding a needless redraw.
        if( selectIndex == index ){
            return;
        }

        selectIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectIndex(){
        return selectIndex;
    }
}
