/*
 * Holds every field of DecorationUser plus the company name, a head image and a response status,
 * in one flat object.
 */
package com.ixmerex.work.info;

public class DecorationUserInfo {
    public String name;
    public BackView backView;
    public String createTime;
    public String tel;
    public String decorationCompanyId;
    public String id;
    public String updateTime;
    public String platUserId;
    public String valid;
    public String platUserName;
    public String dictNum;
    public String decorationCompanyName;
    public String head;
}
