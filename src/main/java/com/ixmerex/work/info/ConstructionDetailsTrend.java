/*
 * One construction trend entry. It holds the owner address, responsible person's name and phone,
 * dates, content, node name, picture URLs and a satisfaction score, with a list of replies and
 * their paging data.
 */
package com.ixmerex.work.info;

import java.util.List;

public class ConstructionDetailsTrend {
    public String address;//业主地址
    public String decorationUserName;//负责人昵称
    public String createTime;//创建时间
    public String id;//工地动态id
    public String updateTime;//修改时间
    public String createDay;//施工动态日期
    public String content;//动态内容
    public String nodeName;//所属节点名称
    public String decorationUserTel;//负责人电话
    public List<ConstructionDetailsReplyInfo> replyList;
    public List<String> urls;
    public PageViewInfo replyPageView;
    public int satisfaction;//满意度
}
