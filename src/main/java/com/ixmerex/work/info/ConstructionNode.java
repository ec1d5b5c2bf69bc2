/*
 * A construction node with name, day number, sort order, start time and status. It also carries a
 * paged list of trends, a response status and a list of node summaries.
 */
package com.ixmerex.work.info;

import java.util.List;

public class ConstructionNode {

    public String nodeName;//节点名称
    public int days;//第几天
    public int seq;//排序号
    public String startTime;//开工日期
    public String updateTime;//最后修改时间
    public String id;//主键id
    public int status;//状态
    public PageViewInfo trendPageView;
    public List<ConstructionNodeTrendInfo> trendList;
    public BackView backView;
    public List<ConstructionNodeInfo> constructNodeList;
}
