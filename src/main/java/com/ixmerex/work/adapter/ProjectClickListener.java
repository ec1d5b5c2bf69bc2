package com.ixmerex.work.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixmerex.work.activity.NewMessageActivity;
import com.ixmerex.work.info.ProjectMainInfo;

/**
 * Opens NewMessageActivity for one project. The extra keys orders, from and ProjectMainInfo are
 * the contract with that screen.
 */
class ProjectClickListener implements View.OnClickListener {

    final ProjectAdapter adapter;
    final ProjectMainInfo info;
    ProjectClickListener(ProjectAdapter adapter,ProjectMainInfo info){
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // adapter.context must be an Activity, or the cast when starting fails. from is always 1
        // for this entry point.
        Intent message = new Intent();
        message.setClass(adapter.context, NewMessageActivity.class);
        message.putExtra("orders", info.orders);
        message.putExtra("from", 1);
        message.putExtra("ProjectMainInfo", info);
        ((Activity)adapter.context).startActivity(message);
    }

}
