/*
 * Groups child check items under one batch name and planned arrival time. isChoose starts false.
 */
package com.ixmerex.work.info;

import java.util.List;

public class CheckGroupInfo {
    public String orderBatchName;
    public String planArrTime;
    public boolean isChoose = false;
    public List<CheckChildInfo> orderGoodsReceivingWithOrderBatchList;
}
