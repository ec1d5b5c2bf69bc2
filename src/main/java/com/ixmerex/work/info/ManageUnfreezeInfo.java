package com.ixmerex.work.info;

/**
 * Unfreeze record; amount is text, while day and sortNo are ints.
 */
public class ManageUnfreezeInfo {
    public int day;//多少天后解冻
    public String warn;//解冻提示
    public String ordersId;//订单id
    public String amount;// 解冻金额
    public int sortNo;//排序
    public String id;//流水id
    public String title;//标题
    public String status;//解冻状态
    public String content;//备注
}
