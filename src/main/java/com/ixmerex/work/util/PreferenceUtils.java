/*
 * Typed getters and setters over the private APP_WORK_SETTING preferences file. Every call gets
 * the file through getPrefs, which falls back to the application instance when the context is
 * null, so these helpers work where no Activity is available. Writes use commit, which writes
 * synchronously and blocks the calling thread until it finishes.
 */
package com.ixmerex.work.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixmerex.work.application.MyApplication;

/**
 * APP_WORK_SETTING 配置的读写，与 BaseActivity 同一个文件。
 */
public class PreferenceUtils {

	private static SharedPreferences getPrefs(Context context) {
		// context 可能为空，此时用应用的 context
		if (context == null) {
			context = MyApplication.getInstance();
		}
		// MODE_PRIVATE limits the file to this app.
		return context.getSharedPreferences("APP_WORK_SETTING", Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPrefs(context).getBoolean(key, defValue);
	}

	public static long getLong(Context context, String key, long defValue) {
		return getPrefs(context).getLong(key, defValue);
	}

	public static String getString(Context context, String key, String defValue) {
		return getPrefs(context).getString(key, defValue);
	}

	public static int getint(Context context, String key, int defValue) {
		return getPrefs(context).getInt(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getPrefs(context).edit().putBoolean(key, value).commit();
	}

	public static void putLong(Context context, String key, long value) {
		getPrefs(context).edit().putLong(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		getPrefs(context).edit().putString(key, value).commit();
	}

	public static void putint(Context context, String key, int value) {
		getPrefs(context).edit().putInt(key, value).commit();
	}
}
