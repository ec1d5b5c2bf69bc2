package com.analytics.agent;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's session agent, which is not served by any registry. Each call
 * is a no-op.
 */
public class AnalyticsAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}
