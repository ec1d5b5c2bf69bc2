package com.ixmerex.work.activity;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.ToastUtils;

/**
 * Requests one page of the current trend's details, or shows a toast when offline.
 */
class LoadTrendDetailTask implements Runnable {
    final ConstructionDetailsActivity activity;

    LoadTrendDetailTask(ConstructionDetailsActivity constructiondetailsactivity) {
        activity = constructiondetailsactivity;
    }

    public void run() {
        if (ToastUtils.isNetworkAvailable()) {
            // Asks for the page after the last one shown. The page index and page size are sent
            // as decimal strings, for example 2 and 10 become "2" and "10".
            AppConfig.serviceApi.getConstructionTrendDetail(activity, activity.trendId, 3, ++activity.pageIndex + "", activity.pageSize + "");
            return;
        } else {
            activity.showToast("\u5F53\u524D\u7F51\u7EDC\u4E0D\u53EF\u7528\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\uFF01");
            return;
        }
    }
}
