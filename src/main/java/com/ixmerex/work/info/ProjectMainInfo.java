/*
 * A project summary that can be written with Java serialization and can also be stored as a row of
 * the xUtils table ProjectMainInfo. The int id is marked as the table's key with @Id. Every other
 * field maps to a column of the same name. Status, elapsed days and predicted duration are ints,
 * and the dates are kept as strings.
 */
package com.ixmerex.work.info;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 项目整体实体类
 */
@Table(name = "ProjectMainInfo")
public class ProjectMainInfo implements Serializable {
    @Id(column = "id")
    public int id;
    @Column(column = "status")
    public int status;//状态
    @Column(column = "startTime")
    public String startTime;//开工日期
    @Column(column = "itemName")
    public String itemName;//项目名称
    @Column(column = "day")
    public int day;//已经进行天数
    @Column(column = "predictTime")
    public int predictTime;//预计工期
    @Column(column = "updateTime")
    public String updateTime;//最后更新时间
    @Column(column = "orders")
    public String orders;//客户订单号
    @Column(column = "rendering")
    public String rendering;//装修形式
    @Column(column = "curConstructFlowName")
    public String curConstructFlowName;//当前工序
}
