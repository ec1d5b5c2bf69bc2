package com.ixmerex.work.info;

/**
 * Node summary; seq gives its place in the progress.
 */
public class ProjectInfo {
    public int seq;//节点进度
    public String description;//节点描述
    public String name;//节点名称
}
