/*
 * Reloads the first page of the message list when the network is available. Otherwise it stops the
 * loading indicator and shows a toast.
 */
package com.ixmerex.work.activity;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.ToastUtils;

class LoadMessagesTask implements Runnable {
    final MessagesActivity activity;

    LoadMessagesTask(MessagesActivity messagesactivity) {
        activity = messagesactivity;
    }

    public void run() {
        if (ToastUtils.isNetworkAvailable()) {
            // A full reload always starts again from page 1.
            activity.pageIndex = 1;
            // The second argument is 0 here, while LoadMoreMessagesTask passes 1 for its page
            // requests.
            AppConfig.serviceApi.MessageCenter(activity, 0, activity.pageIndex, activity.pageSize);
            return;
        } else {
            activity.stopLoading();
            activity.showToast("\u5F53\u524D\u7F51\u7EDC\u4E0D\u53EF\u7528\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\uFF01");
            return;
        }
    }

}
