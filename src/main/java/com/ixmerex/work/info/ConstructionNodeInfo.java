package com.ixmerex.work.info;

/**
 * Node entry, ordered by seq within its procedure.
 */
public class ConstructionNodeInfo {

    public String nodeName;//节点名称
    public String nodeId;//节点id
    public String procedureId;//所属工序节点
    public int status;//状态
    public int seq;//排序号
}
