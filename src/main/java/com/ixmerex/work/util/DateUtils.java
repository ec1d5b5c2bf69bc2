/*
 * Formats millisecond times with SimpleDateFormat, using the Chinese locale and the default time
 * zone. A photo's date comes from its file's last-modified time, as yyyy-MM-dd.
 */
package com.ixmerex.work.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/**
	 * 格式化毫秒时间
	 * 
	 * @param time 毫秒时间
	 */
	public static String timeFormat(final long time, final String regex) {
		final SimpleDateFormat sdf = new SimpleDateFormat(regex, Locale.CHINA);
		return sdf.format(new Date(time));

	}

	public static String formatPhotoDate(final long time) {
		return timeFormat(time, "yyyy-MM-dd");
	}

	public static String formatPhotoDate(final String path) {
		final File file = new File(path);
		if (file.exists()) {
			final long time = file.lastModified();
			return formatPhotoDate(time);
		}
		// A path with no file gives this fixed text rather than a last-modified time.
		return "1970-01-01";
	}

}
