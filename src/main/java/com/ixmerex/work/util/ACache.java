/*
 * Stores string values as UTF-8 in files named after their keys inside one directory. put
 * overwrites any earlier file for the key and only prints I/O errors. getAsString reads the whole
 * file back and returns null when the file cannot be opened or read.
 */
package com.ixmerex.work.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件缓存：一个键一个文件，保存字符串。
 */
public class ACache {

	private final File dir;

	public ACache(File dir) {
		this.dir = dir;
	}

	public void put(String key, String value) {
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, key));
			out.write(value.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 没有缓存时为null */
	public String getAsString(String key) {
		File file = new File(dir, key);
		try {
			FileInputStream in = new FileInputStream(file);
			byte[] buffer = new byte[(int) file.length()];
			in.read(buffer);
			in.close();
			return new String(buffer, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
