package com.ixmerex.work.info;

/**
 * 返回信息
 */
public class BackView {
    /**
     * Status code and message carried by responses such as ProjectMain and ConstructionNode.
     */
    public String message;//返回消息描述
    public int status;//返回状态码
}
