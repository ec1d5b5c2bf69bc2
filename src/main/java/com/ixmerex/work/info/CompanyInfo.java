package com.ixmerex.work.info;

/**
 * Company profile in which every field, including valid, is kept as text.
 */
public class CompanyInfo {
    public String name;//公司名称
    public String id;//公司id
    public String weChat;//微信号
    public String webSite;//网址
    public String phone;//电话
    public String email;//email
    public String valid;//状态
    public String serviceTerm;//服务条款
}
