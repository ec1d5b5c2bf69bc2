/*
 * Relays one request's reply to an activity under a code chosen per instance; the base handler
 * runs first on success and failure, and its getIsReturn() result gates delivery.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

/**
 * Passes a successful response to the activity using the type code given at construction, unless
 * getIsReturn() is true; failures are handled only by the base handler.
 */
class RemoveMessageHandler extends BaseResponseHandler {
	RemoveMessageHandler(ServiceApi serviceApi, Context context, BaseActivity activity, int returnType) {
		super(context);
		this.serviceApi = serviceApi;
		this.activity = activity;
		this.returnType = returnType;
	}

	final ServiceApi serviceApi;
	final BaseActivity activity;
	/**
	 * Fixed for the handler's life, so one activity can run several such requests with different
	 * codes and route each reply to its own branch of RETURN_Data.
	 */
	final int returnType;

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, Object dataObj) {
		super.onFailure(statusCode, headers, throwable, errorResponse, dataObj);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object dataObj) {
		super.onSuccess(statusCode, headers, responseString, dataObj);
		if (!this.getIsReturn())
			activity.RETURN_Data(responseString, returnType, false);

	}
}
