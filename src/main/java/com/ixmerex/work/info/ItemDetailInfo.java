package com.ixmerex.work.info;

import java.io.Serializable;

public class ItemDetailInfo implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized copies still load after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    public String status;//状态
    public String area;//所在区域
    public String startTime;//开工日期
    public String rendering;//装修样式
    public String address;//地址
    public int day;//已施工天数
    public int predictTime;//预计工期
    public String ownerName;//业主姓名
    public String itemName;//小区名称
    public String ownerTel;//业主电话
}
