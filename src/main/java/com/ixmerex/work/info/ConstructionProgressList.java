/*
 * Pairs a response status with a list of construction progress nodes.
 */
package com.ixmerex.work.info;

import java.util.List;

public class ConstructionProgressList {
    public BackView backView;
    public List<ConstructionProgressInfo> constructNodeList;
}
