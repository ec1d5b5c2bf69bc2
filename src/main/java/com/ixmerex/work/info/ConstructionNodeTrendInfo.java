package com.ixmerex.work.info;

import java.util.List;

/**
 * Trend summary with its replies and image urls; spaceTime is kept as a long.
 */
public class ConstructionNodeTrendInfo {
    public int replyTotal;//回复总数量
    public String createTime;//创建时间
    public String content;//动态内容
    public String nodeName;//节点名称
    public long spaceTime;//距创建时的时间间隔
    public String updateTime;//修改时间
    public String id;//施工动态id
    public String createDay;//施工日期
    public int satisfaction;//满意度
    public List<ConstructionReplyInfo> replyList;
    public List<String> urls;
}
