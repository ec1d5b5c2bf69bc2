/*
 * Keeps lists of objects offline as one JSON array per class. The arrays are stored through ACache
 * in an objects folder under the app cache directory, keyed by the class's simple name. Every read
 * loads the whole array. saveOrUpdateObjects merges by a public id field and deleteByField filters
 * by a public messageId field, both found by reflection, and each rewrites the whole file. The
 * read-modify-write methods are static synchronized, so they share one lock. allCacheSize and
 * deleteCache cover the whole internal and external cache directories, so they include this folder
 * too.
 */
package com.ixmerex.work.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线缓存：每个类的对象按顺序存成缓存目录下的一个JSON文件；清除缓存时一并删除。
 */
public class CacheUtils {

	private static File dir(Context context) {
		File dir = new File(context.getCacheDir(), "objects");
		// The result of mkdirs is ignored, so a folder that already exists is fine.
		dir.mkdirs();
		return dir;
	}

	private static synchronized <T> List<T> findAll(Context context, Class<T> clazz) {
		String json = new ACache(dir(context)).getAsString(clazz.getSimpleName());
		List<T> list = json == null ? null : JSON.parseArray(json, clazz);
		// A missing file gives an empty list, never null, so callers can add to the result and
		// iterate it without checks.
		return list == null ? new ArrayList<T>() : list;
	}

	private static synchronized <T> void saveAll(Context context, Class<?> clazz, List<T> list) {
		new ACache(dir(context)).put(clazz.getSimpleName(), JSON.toJSONString(list));
	}

	/**
	 * getField finds only public fields, inherited ones included. A missing field or any
	 * reflection failure yields null.
	 */
	private static Object fieldValue(Object obj, String name) {
		try {
			Field field = obj.getClass().getField(name);
			return field.get(obj);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 分页读取，pageIndex从1开始；没有数据时为空列表
	 */
	public static <T> List<T> findObjectsForPage(Context context, Class<T> clazz, int pageSize, int pageIndex) {
		List<T> all = findAll(context, clazz);
		// Example: pageSize 10 and pageIndex 3 give from 20 and to min(size, 30), so a list of 25
		// returns items 20 to 24. A pageIndex of 0 or below clamps from to 0.
		int from = Math.max(0, (pageIndex - 1) * pageSize);
		int to = Math.min(all.size(), from + pageSize);
		// Copies the range so the caller does not hold a view into the loaded list.
		return from >= to ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, to));
	}

	public static <T> void deleteObjects(Context context, Class<T> clazz) {
		// Removes only this class's file and leaves the other classes' files.
		new File(dir(context), clazz.getSimpleName()).delete();
	}

	/**
	 * 按id保存：id相同的替换，其余加到末尾
	 */
	public static synchronized <T> void saveOrUpdateObjects(Context context, List<T> objects) {
		if (objects == null || objects.isEmpty()) {
			return;
		}
		// The runtime class of the first element picks the file, and every object in the list is
		// written into it.
		Class<?> clazz = objects.get(0).getClass();
		List<Object> all = new ArrayList<Object>(findAll(context, clazz));
		for (T obj : objects) {
			Object id = fieldValue(obj, "id");
			int index = -1;
			// Objects already added during this same call are part of all, so a repeated id in
			// objects replaces the earlier copy. An object whose id is null is always appended.
			for (int i = 0; id != null && i < all.size(); i++) {
				if (id.equals(fieldValue(all.get(i), "id"))) {
					index = i;
				}
			}
			if (index >= 0) {
				all.set(index, obj);
			} else {
				all.add(obj);
			}
		}
		saveAll(context, clazz, all);
	}

	/**
	 * 删除messageId等于给定值的对象
	 */
	public static synchronized <T> void deleteByField(Context context, Class<T> clazz, String messageId) {
		List<T> all = findAll(context, clazz);
		// Walking backwards means a removal never shifts the indices still to be checked.
		for (int i = all.size() - 1; i >= 0; i--) {
			// A null messageId removes nothing, but the file is still rewritten.
			if (messageId != null && messageId.equals(fieldValue(all.get(i), "messageId"))) {
				all.remove(i);
			}
		}
		saveAll(context, clazz, all);
	}

	/**
	 * 缓存大小，如"0B"、"12.50KB"
	 */
	public static String allCacheSize(Context context) {
		// getExternalCacheDir may return null, and sizeOf counts null as 0.
		long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
		DecimalFormat df = new DecimalFormat("0.00");
		// Example: 12800 bytes is at least 1024, so the result is 12800 / 1024.0 = 12.5, formatted
		// as "12.50KB".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / 1048576.0) + "MB";
		}
		return df.format(size / 1073741824.0) + "GB";
	}

	/**
	 * 清除内部和外部缓存目录下的所有文件
	 */
	public static void deleteCache(Context context) {
		delete(context.getCacheDir());
		delete(context.getExternalCacheDir());
	}

	private static long sizeOf(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			size += sizeOf(children[i]);
		}
		return size;
	}

	private static void delete(File dir) {
		File[] children = dir == null ? null : dir.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
			// Children are emptied first because a directory must be empty to be deleted. The two
			// cache roots themselves are kept.
			children[i].delete();
		}
	}
}
