package com.ixmerex.work.util;

/**
 * 字符串工具。
 */
public class StringUtils {

	/** 空、空白或"null"时为true */
	public static boolean isNull(String str) {
		return CommonUtils.isNull(str);
	}
}
