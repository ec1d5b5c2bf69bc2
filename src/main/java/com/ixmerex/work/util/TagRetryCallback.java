/*
 * Receives the result of a tags request: code 6002 posts the same tag set again as MSG_SET_TAGS
 * after 60,000 ms, and all other codes, including 0, are ignored.
 */
package com.ixmerex.work.util;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagRetryCallback implements TagAliasCallback {

    final PushManager owner;

    TagRetryCallback(PushManager owner) {
        this.owner = owner;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                break;
            // retry setting the tags after a minute
            case 6002:
                owner.handler.sendMessageDelayed(owner.handler.obtainMessage(PushManager.MSG_SET_TAGS, tags), 1000 * 60);
                break;
        }
    }

}
