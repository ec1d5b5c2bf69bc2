/*
 * Opens CommentActivity to answer one comment in the construction list, passing the adapter's
 * trend id and the replier's name and id; the result returns under the activity's
 * REQUEST_CODE_LOAD_TREND code.
 */
package com.ixmerex.work.adapter;

import android.content.Intent;
import android.view.View;

import com.ixmerex.work.activity.CommentActivity;
import com.ixmerex.work.activity.ConstructionActivity;
import com.ixmerex.work.info.ConstructionReplyInfo;

class ReplyCommentClickListener implements View.OnClickListener {

    final ConstructionReplyAdapter adapter;
    final ConstructionReplyInfo info;

    ReplyCommentClickListener(ConstructionReplyAdapter adapter, ConstructionReplyInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, CommentActivity.class);
        // trendId is whatever setTrendid last stored, and null if it was never called.
        intent.putExtra("trendid", adapter.trendId);
        intent.putExtra("replyerName", info.replyerName);
        intent.putExtra("platUserId", info.replyerId);
        adapter.activity.startActivityForResult(intent, ConstructionActivity.REQUEST_CODE_LOAD_TREND);
    }

}
