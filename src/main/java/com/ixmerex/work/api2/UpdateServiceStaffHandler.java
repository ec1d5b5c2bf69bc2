/*
 * Relays one request's reply to an activity, with BaseResponseHandler handling every callback
 * first; a construction-time flag can silence delivery even for a successful reply.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

/**
 * Passes a successful response to the activity as type 3; nothing is passed when getIsReturn() is
 * true or when the flag given at construction is true.
 */
class UpdateServiceStaffHandler extends BaseResponseHandler {
	UpdateServiceStaffHandler(ServiceApi serviceApi, Context context, boolean flag, BaseActivity activity) {
		super(context);
		this.serviceApi = serviceApi;
		this.flag = flag;
		this.activity = activity;
	}

	final ServiceApi serviceApi;
	final boolean flag;
	final BaseActivity activity;

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, Object dataObj) {
		super.onFailure(statusCode, headers, throwable, errorResponse, dataObj);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object dataObj) {
		super.onSuccess(statusCode, headers, responseString, dataObj);
		// Both tests come after the base onSuccess, so a flagged instance still gets the base
		// handler's success processing; only the activity callback is skipped.
		if (this.getIsReturn() || flag)
			return;

		activity.RETURN_Data(responseString, 3, false);

	}
}
