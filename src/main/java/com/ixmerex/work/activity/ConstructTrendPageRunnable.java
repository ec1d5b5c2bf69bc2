/*
 * Loads the next page of trends for the ConstructionActivity, using its trendOffset as the page
 * and trendFetchSize as the size. The procedure id comes from ConstructTrendRunnable.procedureId,
 * so refresh and paging query the same procedure.
 */
package com.ixmerex.work.activity;

import com.ixmerex.work.api.AppConfig;

/**
 * 上拉加载：请求列表所显示工序 trendOffset 页的动态（回调码 2，追加到列表）。
 */
class ConstructTrendPageRunnable implements Runnable {
    final ConstructionActivity activity;

    ConstructTrendPageRunnable(ConstructionActivity constructionactivity) {
        activity = constructionactivity;
    }

    public void run() {
        AppConfig.serviceApi.getConstructTrendList(activity, ConstructTrendRunnable.procedureId(activity), activity.trendOffset, "" + activity.trendFetchSize);
    }
}
