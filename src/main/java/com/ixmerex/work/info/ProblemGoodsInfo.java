/*
 * One material line in an acceptance submission: its id, a status code and a rejection remark.
 */
package com.ixmerex.work.info;

/**
 * 验收提交的物料：id、状态（01收货 02拒收）、拒收原因
 */
public class ProblemGoodsInfo {
    public String id;
    public String status;
    public String remark;

    public ProblemGoodsInfo(String id, String status, String remark) {
        this.id = id;
        this.status = status;
        this.remark = remark;
    }
}
