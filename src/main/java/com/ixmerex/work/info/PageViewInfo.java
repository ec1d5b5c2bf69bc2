/*
 * Paging values: start index, offset, page count, fetch size and a validity string.
 */
package com.ixmerex.work.info;

public class PageViewInfo {
    public int startIndex;//开始下标
    public int offset;
    public int pageCount;
    public String valid;
    public int fetchSize;//获取数量



}
