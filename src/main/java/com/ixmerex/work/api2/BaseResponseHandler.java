/*
 * Handles the app's JSON HTTP responses by reading only the raw body text. On success it checks
 * the value field for 301, and if found clears the stored login data, re-tags push and shows a
 * logout dialog that cannot be dismissed. On failure it adds the server's reported time offset to
 * the stored one and re-sends the request. The url, params and sendType set beforehand are what a
 * retry sends again, and isReturn tells subclasses the base class already dealt with the response.
 */
package com.ixmerex.work.api2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.PreferenceUtils;
import com.ixmerex.work.util.PushManager;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

public class BaseResponseHandler extends BaseJsonHttpResponseHandler<Object> {

	Context context;
	private String url;
	private Header[] headers;
	private RequestParams params;
	private String sendType;
	/**
	 * Set to true after an unparsable body or a 301 reply, and subclasses read it through
	 * getIsReturn. Nothing in this class sets it back to false.
	 */
	private boolean isReturn = false;

	public BaseResponseHandler(Context context) {
		this.setContext(context);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setHeaders(Header[] headers) {
		this.headers = headers;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

	public void setSendType(String sendType) {
		this.sendType = sendType;
	}

	protected void setContext(Context context) {
		this.context = context;
	}

	private void setIsReturn(boolean isReturn) {
		this.isReturn = isReturn;
	}

	public boolean getIsReturn() {
		return this.isReturn;
	}

	private void showLogoutDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// The layout is set after show() because the dialog builds its own content when first
		// shown. It cannot be cancelled, so only the sure button closes it.
		alertDialog.show();
		alertDialog.setCancelable(false);
		Window window = alertDialog.getWindow();
		// 设置窗口里的界面
		window.setContentView(R.layout.confirm_logout_dialog);
		RelativeLayout button = (RelativeLayout) window.findViewById(R.id.sure);
		button.setOnClickListener(new LogoutClickListener(this, alertDialog));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String rawJsonData, Object response) {
		Toast.makeText(context, "获取服务器数据失败", Toast.LENGTH_SHORT).show();
		// Only a non-empty error body can carry an offset. When a non-zero offset is found, the
		// same request is sent again with this handler, so another failure repeats the cycle.
		if (!CommonUtils.isNull(rawJsonData)) {
			// 时间不一致
			if (updateTimeDifference(rawJsonData)) {
				// sendType must be set before a failure gets here. Any value other than POST is
				// sent as GET.
				if (sendType.equals("POST")) {
					AppConfig.httpClient.post(context, url, this.params, this);
				} else {
					AppConfig.httpClient.get(context, url, this.params, this);
				}
			}
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String rawJsonResponse, Object response) {
		JSONObject jsonObject = JSON.parseObject(rawJsonResponse);
		// A null result counts as a failure and is marked as handled.
		if (jsonObject == null) {
			Toast.makeText(context, "获取服务器数据失败", Toast.LENGTH_SHORT).show();
			setIsReturn(true);
		} else {
			int value = jsonObject.getIntValue("value");
			// 301 clears the saved login fields, stops push, tags it with only the app and brand
			// names, resumes it and shows the logout dialog. With a null context the flag is still
			// set but nothing is cleared.
			if (value == 301) {
				setIsReturn(true);
				if (context != null) {
					PreferenceUtils.putBoolean(context, "LOGIN", false);
					PreferenceUtils.putString(context, "USER_HEAD", "");
					PreferenceUtils.putString(context, "USER_NAME", "");
					PreferenceUtils.putString(context, "USER_ID", "");
					PreferenceUtils.putString(context, "USER", "");
					PreferenceUtils.putint(context, "USER_STATE", 0);
					PushManager mPushManager = new PushManager(context);
					mPushManager.stopPush();
					Set<String> tagSet = new LinkedHashSet<String>();
					tagSet.add(AppConfig.APP_NAME);
					tagSet.add(AppConfig.BRAND_NAME);
					mPushManager.setTag(tagSet);
					mPushManager.resumePush();
					showLogoutDialog();
				}
			}
		}
	}

	@Override
	protected Object parseResponse(String rawJsonData, boolean isFailure)
			throws Throwable {
		// Returning null makes the response argument null in every callback, so handlers parse
		// rawJsonResponse themselves.
		return null;
	}

	public long getTimeDifference(String rawJsonData) {
		// 使用正则表达式截取timeDifference
		Pattern pattern = Pattern
				.compile("<message>(.*)timeDifference=(\"|(&quot;))(.*?)(\"|(&quot;))(.*)</message>");
		Matcher patternMatcher = pattern.matcher(rawJsonData);
		// 取得服务器返回的时间差
		long timeDifference = 0;
		// Group 4 is the value up to the next plain or &quot; quote. For example, timeDifference="-120"
		// gives -120, also when more quoted text follows. With no match the result is 0.
		if (patternMatcher.find()) {
			timeDifference = Long.valueOf(patternMatcher.group(4));
		}
		return timeDifference;
	}

	/**
	 * Adds the offset to the stored TIMEDIFFERENCE and returns whether it was non-zero. For
	 * example, a stored 30 and timeDifference="-120" store -90 and return true, while a body with
	 * no match adds 0 and returns false.
	 */
	private boolean updateTimeDifference(String rawJsonData) {
		// 使用正则表达式截取timeDifference
		long timeDifference = getTimeDifference(rawJsonData);
		// 取得之前保存的差值
		long oldTimeDifference = PreferenceUtils.getLong(context,
				"TIMEDIFFERENCE", 0L);
		// 更新差值
		long newTimeDifference = oldTimeDifference + timeDifference;
		// 将差值写入SharedPreference
		PreferenceUtils.putLong(context, "TIMEDIFFERENCE", newTimeDifference);
		if (timeDifference != 0) {
			return true;
		} else {
			return false;
		}
	}

}
