/*
 * Flat user record with name, phone, company id, platform user link, validity, number and
 * timestamps, all strings.
 */
package com.ixmerex.work.info;

public class DecorationUser {
    public String name;//用户名称
    public String createTime;
    public String tel;
    public String decorationCompanyId;
    public String id;
    public String updateTime;
    public String platUserId;
    public String valid;
    public String platUserName;
    public String dictNum;
}
