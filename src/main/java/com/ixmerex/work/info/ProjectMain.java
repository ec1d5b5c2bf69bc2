/*
 * Pairs a response status with a list of project summaries.
 */
package com.ixmerex.work.info;

import java.util.List;

public class ProjectMain {

    public BackView backView;
    public List<ProjectMainInfo> itemList;
}
