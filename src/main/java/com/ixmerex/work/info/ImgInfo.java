/*
 * Wraps one saved image name. The constructor sets it, and the public field can also be read or
 * set directly or through the getter and setter.
 */
package com.ixmerex.work.info;

public class ImgInfo {
    public ImgInfo(String img_save_name) {
        this.img_save_name = img_save_name;
    }

    public String img_save_name;
    public String getImg_save_name() {
        return img_save_name;
    }

    public void setImg_save_name(String img_save_name) {
        this.img_save_name = img_save_name;
    }

}
