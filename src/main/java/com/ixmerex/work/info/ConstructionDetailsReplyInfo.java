package com.ixmerex.work.info;

import java.util.List;

/**
 * One reply to a trend. prevReplyerId and prevConstructionReplyId point to the reply it answers.
 */
public class ConstructionDetailsReplyInfo {
    public String replyHead;//回复人头像
    public String createTime;//创建时间
    public String content;//回复内容
    public String updateTime;//修改时间
    public String replyerName;//回复人昵称
    public String prevReplyerId;//被回复人id
    public String prevReplyerName;//被回复人昵称
    public String valid;//是否有效
    public String type;//回复类型
    public String prevConstructionReplyId;//被回复的回复id
    public String id;
    public String replyerId;//回复人id
    public String constructionTrendId;//工程动态id
    public String picUrl;//图片
    public List<String> urls;
}
