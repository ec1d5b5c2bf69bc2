/*
 * Static helpers for showing a toast with an optional text colour, opening the dialer, formatting
 * amounts, reporting the network type, scaling bitmaps, checking mobile numbers and converting dp
 * to px. isNetworkAvailable hands the application instance to CommonUtils, so it needs no context
 * from the caller.
 */
package com.ixmerex.work.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmerex.work.application.MyApplication;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 提示、网络和格式的工具方法。
 */
public class ToastUtils {

	/** 网络是否可用 */
	public static boolean isNetworkAvailable() {
		return CommonUtils.isNetworkAvailable(MyApplication.getInstance());
	}

	/**
	 * 显示提示
	 *
	 * @param color 文字颜色的资源id，0为默认
	 * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
	 */
	public static void showToast(Context context, String msg, int color, int duration) {
		Toast toast = Toast.makeText(context, msg, duration);
		// 新系统的文字Toast没有自己的View，此时用默认颜色
		if (color != 0 && toast.getView() != null) {
			TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
			// color is a colour resource id, resolved here, not an ARGB value.
			textView.setTextColor(context.getResources().getColor(color));
		}
		toast.show();
	}

	/** 拨打电话 */
	public static void Call(Context context, String tel) {
		// ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
		// place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		// NEW_TASK lets a context that is not an Activity start the dialer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 金额保留两位小数 */
	public static String decimalFormatForStr(double value) {
		// For example, 3.456 becomes "3.46" and 5 becomes "5.00".
		return new DecimalFormat("0.00").format(value);
	}

	/** 网络类型："WIFI"、"2G"、"3G"、"4G"，没有网络时为"" */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one that is not connected, yields "".
		if (info == null || !info.isConnected()) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4G";
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return "3G";
		// Every other mobile subtype, unknown ones included, is reported as "2G".
		default:
			return "2G";
		}
	}

	/** 把图片缩放到指定宽高 */
	public static Bitmap getNewBitmap(Activity activity, Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 是否是手机号：1开头的11位数字 */
	public static boolean isMobileNO(String mobile) {
		// The whole string must be 11 digits: 1, then a digit from 3 to 9, then nine more.
		// "13812345678" passes, "12812345678" fails, and null is false.
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}

	/** dp 转 px */
	public static int dip2px(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel. For example, 3dp at density 1.5
		// gives 4.5 + 0.5, which becomes 5 instead of 4.
		return (int) (dp * scale + 0.5f);
	}
}
