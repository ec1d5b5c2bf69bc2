/*
 * A named place record that points to its parent by id and name.
 */
package com.ixmerex.work.info;

public class CityInfo {
    public String name;
    public String parentId;
    public String id;
    public String parentName;
}
