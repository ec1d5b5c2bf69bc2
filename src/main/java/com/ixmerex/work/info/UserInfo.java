/*
 * Flat user profile of string fields: identity and account, phone, sex, head image, province,
 * city, area and detail address, plus house, room, room type and acreage data.
 */
package com.ixmerex.work.info;

public class UserInfo {

    public String houseId;
    public String houseRoomName;
    public String name;
    public String province;
    public String valid;
    public String houseName;
    public String houseRoomTypeName;
    public String account;
    public String sex;
    public String city;
    public String houseRoomTypeId;
    public String head;
    public String detailArea;
    public String status;
    public String mobilePhone;
    public String acreage;
    public String platUserId;
    public String area;
}
