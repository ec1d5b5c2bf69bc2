/*
 * Groups device images by folder: a name, a cover and the images.
 */
package com.ixmerex.work.info;

import java.util.List;

/**
 * 图片文件夹
 */
public class Folder {
    public String name;// 文件夹名
    public Image cover;// 封面，文件夹里最新的一张
    public List<Image> images;// 文件夹里的图片
}
