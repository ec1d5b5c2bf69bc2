/*
 * Handler built with the no-argument constructor, so it is bound to the looper of the thread that
 * creates it, and showFacePanel runs on that thread.
 */
package com.ixmerex.work.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 消息 1（ConstructionDetailsDelayTask 在键盘收起后发送）显示表情面板，其它消息忽略。
 */
class ConstructionDetailsHandler extends Handler {
    final ConstructionDetailsActivity activity;

    ConstructionDetailsHandler(ConstructionDetailsActivity constructiondetailsactivity) {
        activity = constructiondetailsactivity;
    }

    public void handleMessage(Message message) {
        if (message.what == 1) {
            activity.showFacePanel();
        }
    }
}
