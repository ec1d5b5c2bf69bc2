/*
 * Receives the result of an alias request sent through PushManager's handler: result code 6002
 * posts the same alias again as MSG_SET_ALIAS after 60,000 ms, and every other code is ignored.
 */
package com.ixmerex.work.util;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasRetryCallback implements TagAliasCallback {

    final PushManager owner;

    AliasRetryCallback(PushManager owner) {
        this.owner = owner;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                break;
            // retry setting the alias after a minute
            case 6002:
                owner.handler.sendMessageDelayed(owner.handler.obtainMessage(PushManager.MSG_SET_ALIAS, alias), 1000 * 60);
                break;
        }
    }

}
