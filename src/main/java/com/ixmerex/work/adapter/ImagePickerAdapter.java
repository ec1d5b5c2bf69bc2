/*
 * Feeds a photo grid of picked image paths that ends in an "add" tile while there are fewer than
 * nine photos. Tapping the add tile starts AddPhotoClickListener, which opens the image selector
 * with selectedPaths as the current selection. Each stored path is URI-decoded before Universal
 * Image Loader shows it.
 */
package com.ixmerex.work.adapter;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.activity.NewMessageActivity;

import java.util.ArrayList;

public class ImagePickerAdapter extends BaseListAdapter<String> {
    /** 图片类型 */
    private static final String MIME_IMAGE = "image/*";
    private static final int MODE_MULTI = 1;
    private static final int GRID_COLUMNS = 3;
    ArrayList<String> selectedPaths;
    NewMessageActivity activity;

    public ArrayList<String> getmSelectPath() {
        return selectedPaths;
    }

    public void setmSelectPath(ArrayList<String> mSelectPath) {
        this.selectedPaths = mSelectPath;
    }


    public ImagePickerAdapter(NewMessageActivity context) {
        super(context);
        activity = context;
    }

    @Override
    public int getCount() {
        // With 4 photos there are 5 cells, and position 4 is the add tile. From 9 photos on, the
        // cell count equals the photo count and no add tile is shown.
        return items.size() < 9 ? items.size() + 1 : items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh view and ignores convertView, so no row state carries over
        // between positions.
        View view = View.inflate(getContext(), R.layout.item_construction_photo, null);
        ImageView photoImageView = (ImageView) view.findViewById(R.id.iv_photo);
        if (items.size() < 9) {
            if (position == items.size()) {


                photoImageView.setImageBitmap(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.btn_add_pic_normal));
                // The listener reads selectedPaths and activity from this adapter when clicked, so
                // setmSelectPath changes what the selector opens with.
                photoImageView.setOnClickListener(new AddPhotoClickListener(this));
            } else {
                ImageLoader.getInstance().displayImage(Uri.decode(items.get(position)),
                        photoImageView);
            }
        } else {
            ImageLoader.getInstance().displayImage(Uri.decode(items.get(position)),
                    photoImageView);
        }
        return view;
    }
}
