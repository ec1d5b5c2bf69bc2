/*
 * Opens ConstructionImagePagerActivity with the tapped index and the adapter's whole URL list.
 */
package com.ixmerex.work.adapter;

import android.content.Intent;
import android.view.View;

import com.ixmerex.work.activity.ConstructionImagePagerActivity;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {

    final PhotoAdapter photoAdapter;
    final int position;

    PhotoClickListener(PhotoAdapter photoAdapter, int position) {
        this.photoAdapter = photoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(photoAdapter.context, ConstructionImagePagerActivity.class);
        intent.putExtra("image_index", position);
        // The cast needs the adapter's items to be an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) photoAdapter.items);
        photoAdapter.context.startActivity(intent);
    }

}
