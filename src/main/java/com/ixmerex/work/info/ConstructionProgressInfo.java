package com.ixmerex.work.info;

/**
 * Progress entry for each node, ordered by seq; endTime is kept as text.
 */
public class ConstructionProgressInfo {
    public String nodeName;//节点名称
    public String nodeId;//节点id
    public String procedureId;//工序id
    public int status;//状态
    public String endTime;//完工时间
    public int seq;//排序号

}
