/*
 * Carries out PushManager's queued JPush requests. MSG_SET_ALIAS sends a String alias with no
 * tags, and MSG_SET_TAGS sends a tag Set with no alias. Each request goes out with its matching
 * retry callback, so retries come back through this same handler.
 */
package com.ixmerex.work.util;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class PushAliasHandler extends Handler {

    final PushManager owner;

    PushAliasHandler(PushManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // set alias
            case PushManager.MSG_SET_ALIAS:
                JPushInterface.setAliasAndTags(owner.context, (String)msg.obj, null, owner.aliasCallback);
                break;
            // set tags
            case PushManager.MSG_SET_TAGS:
                JPushInterface.setAliasAndTags(owner.context, null, (Set<String>)msg.obj, owner.tagCallback);
                break;
        }
    }

}
