/*
 * Click on one image in a HorizontalImageAdapter row: opens ImageViewerActivity with that
 * adapter's paths, starting at this cell's index.
 */
package com.ixmerex.work.adapter;

import android.content.Intent;
import android.view.View;

import com.ixmerex.work.activity.ImageViewerActivity;

import java.util.ArrayList;

/**
 * 点击回复里的图片：全屏浏览这一组图片，从点中的那张开始。
 */
class ImageItemClickListener implements View.OnClickListener {

    final HorizontalImageAdapter adapter;
    final int position;

    ImageItemClickListener(HorizontalImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImageViewerActivity.class);
        // Copied into a new ArrayList because the extra requires that type, which also gives the
        // viewer a snapshot of the paths.
        intent.putStringArrayListExtra(ImageViewerActivity.EXTRA_DATA, new ArrayList<String>(adapter.paths));
        intent.putExtra(ImageViewerActivity.EXTRA_INDEX, position);
        adapter.context.startActivity(intent);
    }

}
