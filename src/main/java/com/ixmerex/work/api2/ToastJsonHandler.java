/*
 * Shows the server's message as a long toast after a successful response. It first lets
 * BaseResponseHandler deal with unparsable bodies and the 301 logout case, and failures go
 * straight to the base class's time-offset retry.
 */
package com.ixmerex.work.api2;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

class ToastJsonHandler extends BaseResponseHandler {
	final ServiceApi owner;
	final BaseActivity activity;

	ToastJsonHandler(ServiceApi owner, Context context, BaseActivity activity) {
		super(context);
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String rawJsonData, Object response) {
		super.onFailure(statusCode, headers, throwable, rawJsonData, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String rawJsonResponse, Object response) {
		super.onSuccess(statusCode, headers, rawJsonResponse, response);
		// Skipped once the base class has handled the response, so no toast is shown over the
		// logout dialog or for an unparsable body.
		if (!getIsReturn()) {
			JSONObject jsonObject = (JSONObject) JSON.parse(rawJsonResponse);
			String message = jsonObject.getString("message");
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
	}

}
