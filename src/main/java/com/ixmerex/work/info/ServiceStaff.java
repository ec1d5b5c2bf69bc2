/*
 * A staff contact record with name, phone, position, orders and sort number, written with Java
 * serialization.
 */
package com.ixmerex.work.info;

import java.io.Serializable;

public class ServiceStaff implements Serializable {
    public String id;
    public String name;
    public String tel;
    public String position;
    public String orders;
    public int seq;
}
