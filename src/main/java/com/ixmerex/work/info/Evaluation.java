package com.ixmerex.work.info;

/**
 * Review scores as ints, with the written comment in contents.
 */
public class Evaluation {

    public int satisfaction;//综合满意度评价
    public int quality;//质量打分
    public int civil;//	文明施工打分
    public int attitude;//服务态度打分
    public String contents;//评价内容
}
