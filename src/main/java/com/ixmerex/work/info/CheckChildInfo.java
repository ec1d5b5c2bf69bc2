/*
 * Plain record of one goods line: names, codes, quantity, prices, batch and several time and
 * status strings, plus check flags. Every field is public. Only remark also has a getter and
 * setter, which read and write the same field. isCheck starts false.
 */
package com.ixmerex.work.info;

public class CheckChildInfo {
    public String goodsName;
    public String goodsBrandName;
    public String skuCode;
    public float quantity;
    public String goodsPic;
    public int position;
    public boolean isCheck = false;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String goodsUnits;
    public String id;
    public String goodsPrice;
    public String goodsSpec;
    public String goodsColor;
    public double totalPrice;
    public String planArrTime;
    public String orderBatch;
    public String status;//状态
    public String inspectionTime;
    public String inspectionStatus;
    public String recTime;
    public String recStatus;//收货状态
    public String orderTime;
    public boolean dachaCheck;
    public boolean dagouCheck;
    public String remark;
}
