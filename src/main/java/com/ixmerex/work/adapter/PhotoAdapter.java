/*
 * Lists photo URLs as images; tapping one opens a full-screen pager at that photo's index.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;

public class PhotoAdapter extends BaseListAdapter<String> {

    /**
     * Shows one placeholder while loading, for an empty URL and on failure, with memory and disk
     * caching and RGB_565 decoding.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.normal_pic)
            .showImageForEmptyUri(R.mipmap.normal_pic).showImageOnFail(R.mipmap.normal_pic)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row starts with
        // its own image view and listener.
        View view = View.inflate(getContext(), R.layout.item_construction_details_photo, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_photo);
        ImageLoader.getInstance().displayImage(items.get(position),imageView,imageOptions);
        imageView.setOnClickListener(new PhotoClickListener(this, position));
        return view;
    }

}
