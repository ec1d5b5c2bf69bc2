package com.ixmerex.work.info;

/**
 * Node check record for one owner; constructionProcedureId links it to its procedure.
 */
public class ProcedureCheckInfo {
    public String address;//所在区域
    public String ownerName;//业主姓名
    public String createTime;//创建时间
    public String itemName;//小区名称、房号
    public String content;//节点内容
    public String ownerTel;//业主电话
    public String constructionProcedureId;//所属工序节点id
    public String id;//id
    public String nodeName;//节点名称
    public String status;//状态
    public String ownerHead;//业主头像

}
