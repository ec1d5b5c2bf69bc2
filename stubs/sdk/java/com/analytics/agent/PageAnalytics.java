package com.analytics.agent;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's page tracker, which is not served by any registry. Analytics
 * reports nothing here: each call is a no-op.
 */
public class PageAnalytics {

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void openActivityDurationTrack(boolean enabled) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
