/*
 * Reloads page 1 of trends for the procedure shown by the ConstructionActivity. It also provides
 * procedureId, the shared lookup that ConstructTrendPageRunnable uses too.
 */
package com.ixmerex.work.activity;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ConstructionNodeInfo;

/**
 * 下拉刷新：重新请求列表所显示工序的第一页动态（回调码 4，替换列表）。
 */
class ConstructTrendRunnable implements Runnable {
    final ConstructionActivity activity;

    ConstructTrendRunnable(ConstructionActivity constructionactivity) {
        activity = constructionactivity;
    }

    public void run() {
        AppConfig.serviceApi.getConstructTrendList(activity, procedureId(activity), 1, "" + activity.trendFetchSize);
    }

    /**
     * 所选工序；阶段没有进行中的工序时（审核中、整改中、已完成），列表显示的是最后完成的工序的动态。
     */
    static String procedureId(ConstructionActivity activity) {
        String procedureId = activity.procedureAdapter.selectedProcedureId;
        // The loop keeps the last procedure with status 2, not the first. Statuses [2,2,1] give
        // the second procedure's id, and with no status 2 the result stays null.
        if (procedureId == null)
            for (ConstructionNodeInfo procedure : activity.procedureAdapter.getProcedures())
                if (procedure.status == 2)
                    procedureId = procedure.procedureId;
        return procedureId;
    }
}
