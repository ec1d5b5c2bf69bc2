/*
 * Groups quantity items under a string key with a double amount.
 */
package com.ixmerex.work.info;

import java.util.List;

public class QuantityGroup {
    public List<QuantityInfo> children;
    public String key;
    public double amount;
}
