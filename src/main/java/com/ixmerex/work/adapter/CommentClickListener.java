/*
 * Handles taps on a trend's reply button in the construction list. It opens CommentActivity for
 * that trend, sends the trend id and an empty platUserId, and returns the result to the adapter's
 * ConstructionActivity.
 */
package com.ixmerex.work.adapter;

import android.content.Intent;
import android.view.View;

import com.ixmerex.work.activity.CommentActivity;
import com.ixmerex.work.activity.ConstructionActivity;
import com.ixmerex.work.info.ConstructionNodeTrendInfo;

class CommentClickListener implements View.OnClickListener {

    final ConstructionAdapter adapter;
    final ConstructionNodeTrendInfo info;

    CommentClickListener(ConstructionAdapter adapter, ConstructionNodeTrendInfo info){
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent comment = new Intent();
        comment.setClass(adapter.activity, CommentActivity.class);
        comment.putExtra("trendid", info.id);
        comment.putExtra("platUserId", "");
        // The request code is REQUEST_CODE_LOAD_TREND, so this result reaches ConstructionActivity
        // under a different code from the 1 that ConstructionClickListener uses for the detail
        // screen.
        adapter.activity.startActivityForResult(comment, ConstructionActivity.REQUEST_CODE_LOAD_TREND);
    }
}
