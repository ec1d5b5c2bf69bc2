/*
 * One quantity line with codes, name, image URL, units, type, a float amount and quantity, an int
 * price, and a binding flag with its bound SKU code.
 */
package com.ixmerex.work.info;

public class QuantityInfo {
    public String imgUrl;
    public String designCode;
    public String id;
    public boolean isBind;
    public String skuCode;
    public String name;
    public float amount;
    public int price;
    public float quantity;
    public String bindSkuCode;
    public String units;
    public String type;//类型
}
