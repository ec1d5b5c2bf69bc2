package com.ixmerex.work.adapter;

import android.content.Intent;
import android.view.View;

import com.ixmerex.work.activity.MultiImageSelectorActivity;
import com.ixmerex.work.activity.NewMessageActivity;

class AddPhotoClickListener implements View.OnClickListener {

    final ImagePickerAdapter adapter;

    AddPhotoClickListener(ImagePickerAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Opens the selector with the camera shown, in multi-select mode. The current selection
        // is passed only when it is non-empty.
        Intent intent = new Intent(adapter.activity, MultiImageSelectorActivity.class);
        // 开启摄像头
        intent.putExtra("show_camera", true);
        // 设置模式 (支持 单选/MODE_SINGLE 或者 多选/MODE_MULTI)
        intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
        // 默认选择
        if (adapter.selectedPaths != null && adapter.selectedPaths.size() > 0) {
            intent.putExtra("default_list", adapter.selectedPaths);
        }
    /* 取得相片后返回本画面 */
        adapter.activity.startActivityForResult(intent, NewMessageActivity.REQUEST_SELECT_IMAGE);
    }
}
