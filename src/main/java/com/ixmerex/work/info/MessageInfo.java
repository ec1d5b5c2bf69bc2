/*
 * Maps a message record to the xUtils database table MessageInfo, and each field is stored in a
 * column of the same name. Every value, the read flag included, is kept as a string, so callers
 * compare text rather than booleans or numbers.
 */
package com.ixmerex.work.info;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "MessageInfo")
public class MessageInfo {
    @Column(column = "activityTime")
    public String activityTime;
    @Column(column = "briefIntro")
    public String briefIntro;
    @Column(column = "content")
    public String content;
    @Column(column = "createDate")
    public String createDate;
    @Column(column = "id")
    public String id;
    @Column(column = "messageId")
    public String messageId;
    @Column(column = "messagePara")
    public String messagePara;
    @Column(column = "messageTypeName")
    public String messageTypeName;
    @Column(column = "messageTypeNo")
    public String messageTypeNo;
    @Column(column = "haveRead")
    public String haveRead;
}
