/*
 * Wraps JPush for one Context: stopping and resuming the push service, and setting an alias or
 * tags. Requests are posted as messages to a PushAliasHandler, which calls JPush with a retry
 * callback. That callback re-posts to the same handler a minute later when the result code is
 * 6002. The handler and callbacks hold this instance and read its context and handler fields.
 */
package com.ixmerex.work.util;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushManager {

    /* Constants */
    static final int MSG_SET_ALIAS = 1001;
    static final int MSG_SET_TAGS = 1002;

    /* Object Members */
    final Handler handler;
    final TagAliasCallback aliasCallback;
    final TagAliasCallback tagCallback;
    Context context;

    /* Constructor */
    public PushManager(Context context) {
        this.handler = new PushAliasHandler(this);
        this.aliasCallback = new AliasRetryCallback(this);
        this.tagCallback = new TagRetryCallback(this);
        this.context = context;
    }

    /* 停止推送服务 */
    public void stopPush() {
        if (!JPushInterface.isPushStopped(context)) {
            JPushInterface.stopPush(context);
            JPushInterface.clearAllNotifications(context);
        }
    }

    /* 恢复停止功能 */
    public void resumePush() {
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
    }

    /* 设置推送的标签 */
    public void setTag(Set<String> rawTags) {
        if (rawTags != null && !rawTags.isEmpty()) {
            // The caller's set is copied into a LinkedHashSet that keeps its iteration order, so
            // later changes to rawTags do not affect a queued or retried request.
            Set<String> tags = new LinkedHashSet<>();
            for (String rawTag : rawTags) {
                tags.add(rawTag);
            }
            handler.sendMessage(handler.obtainMessage(MSG_SET_TAGS, tags));
        }
    }

    /* 设置推送别名 */
    public void setAlias(String alias) {
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, alias));
    }
}
