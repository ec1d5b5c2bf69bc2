/*
 * Pairs a response status with the detail record of one project.
 */
package com.ixmerex.work.info;

public class ProjectDetailInfo {

    public ItemDetailInfo itemDetail;
    public BackView backView;
}
