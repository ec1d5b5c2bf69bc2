package com.ixmerex.work.util;

/**
 * 对话框里的业主头像显示，与回复头像相同，裁成圆形。
 */
public class AppImageDisplayer extends RoundedBitmapDisplayer {
}
