package com.analytics.agent;

/**
 * Stand-in for the analytics SDK's settings, which is not served by any registry. A no-op.
 */
public class AnalyticsSettings {

	public static void enableEncrypt(boolean enabled) {
	}
}
