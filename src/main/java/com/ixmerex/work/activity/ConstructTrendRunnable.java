package com.ixmerex.work.activity;

import com.ixmerex.work.api.AppConfig;

/**
 * 下拉刷新：重新请求所选工序的第一页动态（回调码 4，替换列表）。
 */
class ConstructTrendRunnable implements Runnable {
    final ConstructionActivity activity;

    ConstructTrendRunnable(ConstructionActivity constructionactivity) {
        activity = constructionactivity;
    }

    public void run() {
        AppConfig.serviceApi.getConstructTrendList(activity, activity.procedureAdapter.selectedProcedureId, 1, "" + activity.trendFetchSize);
    }
}
