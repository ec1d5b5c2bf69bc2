/*
 * Holds the file path of one image on the device.
 */
package com.ixmerex.work.info;

/**
 * 手机里的一张图片
 */
public class Image {
    public String path;// 文件路径

    public Image(String path) {
        this.path = path;
    }
}
