/*
 * Pairs a response status with one detailed construction trend.
 */
package com.ixmerex.work.info;

public class ConstructionTrendDetails {

    public BackView backView;
    public ConstructionDetailsTrend trend;
}
