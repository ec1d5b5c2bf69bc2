/*
 * Loads the next page of messages. Offline, it reads the page from the local cache; online, it
 * asks the server while pages remain.
 */
package com.ixmerex.work.activity;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.MessageInfo;
import com.ixmerex.work.util.CacheUtils;
import com.ixmerex.work.util.ToastUtils;

import java.util.List;

class LoadMoreMessagesTask implements Runnable {
    final MessagesActivity activity;

    LoadMoreMessagesTask(MessagesActivity messagesactivity) {
        activity = messagesactivity;
    }

    public void run() {
        if (!ToastUtils.isNetworkAvailable()) {
            // offline: page through the locally cached messages
            activity.pageIndex = activity.pageIndex + 1;
            List list = CacheUtils.findObjectsForPage(activity, MessageInfo.class, activity.pageSize, activity.pageIndex);
            if (list != null && list.size() != 0) {
                activity.adapter.addToLast(list);
            } else {
                // An empty cache page rolls the index back, so the next attempt asks for the same
                // page again.
                activity.pageIndex = activity.pageIndex - 1;
            }
            activity.stopLoading();
            return;
        }
        activity.pageIndex = activity.pageIndex + 1;
        // For example, with pageIndex 3 and pageCount 3 the index becomes 4, which is past the
        // last page, so the "no more" footer is shown and no request is sent.
        if (activity.pageIndex <= activity.pageCount) {
            AppConfig.serviceApi.MessageCenter(activity, 1, activity.pageIndex, activity.pageSize);
        } else {
            activity.stopLoading();
            activity.showNoMoreFooter(activity.listView);
        }
    }
}
