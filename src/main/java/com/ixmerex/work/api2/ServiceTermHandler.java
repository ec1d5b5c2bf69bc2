/*
 * Relays one request's reply to an activity; BaseResponseHandler handles every callback first, and
 * a success is forwarded only while getIsReturn() is false.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

/**
 * Passes a successful response to the activity as type 0 unless getIsReturn() is true; failures
 * are left to the base handler.
 */
class ServiceTermHandler extends BaseResponseHandler {
	ServiceTermHandler(ServiceApi serviceApi, Context context, BaseActivity activity) {
		super(context);
		this.serviceApi = serviceApi;
		this.activity = activity;
	}

	final ServiceApi serviceApi;
	final BaseActivity activity;

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, Object dataObj) {
		super.onFailure(statusCode, headers, throwable, errorResponse, dataObj);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object dataObj) {
		super.onSuccess(statusCode, headers, responseString, dataObj);
		// Code 0 is shared with ProductDetailHandler, ProjectDetailHandler and
		// UpdatePasswordHandler, so the activity must know which of those requests is outstanding.
		if (!this.getIsReturn())
			activity.RETURN_Data(responseString, 0, false);

	}
}
