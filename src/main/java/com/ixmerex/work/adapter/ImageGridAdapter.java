/*
 * Grid of local images for the picker, with cells a third of the screen width. With showCamera on,
 * position 0 is a camera cell and every image moves one place along, which getCount and getItem
 * both account for. getView inflates a new camera or image cell and marks selection from
 * selectedPaths when showCheck is on. It loads the file with Picasso, resized and center-cropped
 * to the cell size.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixmerex.work.R;
import com.ixmerex.work.info.Image;

import java.io.File;
import java.util.List;

/**
 * 图片选择的网格。显示相机时第 0 格是相机，图片从第 1 格开始
 */
public class ImageGridAdapter extends BaseListAdapter<Image> {
    private boolean showCamera;
    /* 多选时显示勾选框 */
    private boolean showCheck;
    /* 已选图片的路径 */
    private List<String> selectedPaths;
    private int itemSize;

    public ImageGridAdapter(Context context, boolean showCamera, boolean showCheck, List<String> selectedPaths) {
        super(context);
        this.showCamera = showCamera;
        this.showCheck = showCheck;
        this.selectedPaths = selectedPaths;
        // Side of a square cell: a screen 1080 pixels wide gives 360.
        itemSize = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    public int getCount() {
        return showCamera ? items.size() + 1 : items.size();
    }

    /**
     * 相机格返回 null
     */
    @Override
    public Image getItem(int position) {
        if (showCamera) {
            // Example with the camera shown and 3 images: getCount is 4, and position 1 returns
            // items[0].
            return position == 0 ? null : items.get(position - 1);
        }
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Image image = getItem(position);
        // Null only for the camera cell; convertView is never reused, so every call inflates a new
        // view.
        if (image == null) {
            return View.inflate(getContext(), R.layout.list_item_camera, null);
        }
        View view = View.inflate(getContext(), R.layout.list_item_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        ImageView checkView = (ImageView) view.findViewById(R.id.checkmark);
        if (showCheck) {
            // selectedPaths is the caller's list as passed in, so its changes show on the next
            // redraw.
            checkView.setImageResource(selectedPaths.contains(image.path) ? R.mipmap.btn_selected : R.mipmap.btn_unselected);
        } else {
            checkView.setVisibility(View.GONE);
        }
        Picasso.with(getContext())
                .load(new File(image.path))
                .placeholder(R.mipmap.default_error)
                .resize(itemSize, itemSize)
                .centerCrop()
                .into(imageView);
        return view;
    }
}
