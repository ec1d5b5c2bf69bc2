package com.ixmerex.work.util;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 头像显示：把图片裁成圆形。
 */
public class RoundedBitmapDisplayer extends CircleBitmapDisplayer {
}
