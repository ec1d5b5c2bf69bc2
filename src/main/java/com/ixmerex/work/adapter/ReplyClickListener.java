/*
 * Opens CommentActivity to answer one reply on the detail screen. It passes the adapter's trend
 * id, plus the replier's id as "platUserId" and their name, and the result returns under request
 * code 3.
 */
package com.ixmerex.work.adapter;

import android.content.Intent;
import android.view.View;

import com.ixmerex.work.activity.CommentActivity;
import com.ixmerex.work.info.ConstructionDetailsReplyInfo;

class ReplyClickListener implements View.OnClickListener {

    final ConstructionDetailsReplyAdapter adapter;
    final ConstructionDetailsReplyInfo info;

    ReplyClickListener(ConstructionDetailsReplyAdapter adapter, ConstructionDetailsReplyInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, CommentActivity.class);
        intent.putExtra("trendid", adapter.trendId);
        intent.putExtra("platUserId", info.replyerId);
        intent.putExtra("replyerName", info.replyerName);
        adapter.activity.startActivityForResult(intent, 3);
    }

}
