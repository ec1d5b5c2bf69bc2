/*
 * Opens ConstructionImagePagerActivity at the tapped thumbnail with deletion enabled. The list of
 * image URIs and selected paths goes along with it.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixmerex.work.R;

class ImageThumbClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewMessageActivity activity;

    ImageThumbClickListener(NewMessageActivity newmessageactivity) {
        activity = newmessageactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, ConstructionImagePagerActivity.class);
        // Turns on the delete option in the pager screen.
        intent.putExtra("is_delete_img", true);
        intent.putExtra("image_index", position);
        intent.putStringArrayListExtra("image_urls", activity.imageUris);
        intent.putStringArrayListExtra("selectPath", activity.selectPaths);
        // The result comes back under REQUEST_DELETE_IMAGE, so NewMessageActivity can read what
        // the pager returns.
        activity.startActivityForResult(intent, NewMessageActivity.REQUEST_DELETE_IMAGE);
        // The pager slides in from the right while the current screen stays still.
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.nochange);
    }
}
