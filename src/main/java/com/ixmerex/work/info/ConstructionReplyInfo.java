package com.ixmerex.work.info;

import java.util.List;

/**
 * Reply summary; the prevReplyer fields name the person being answered.
 */
public class ConstructionReplyInfo {
    public String createTime;//创建时间
    public String content;//回复内容
    public String id;//回复id
    public String prevReplyerId;//被回复人id
    public String prevReplyerName;//被回复人昵称
    public String replyerName;//回复人昵称
    public String replyerId;//回复人id
    public List<String> urls;
}
