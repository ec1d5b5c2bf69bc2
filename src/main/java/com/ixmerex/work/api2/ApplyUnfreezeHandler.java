/*
 * Routes one request's successful reply back to its BaseActivity under result code 2, which
 * CheckAcceptHandler and InsertServiceStaffHandler also send.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

/**
 * Passes a successful response to the activity as type 2 unless getIsReturn() is true; failures
 * are left to the base handler.
 */
class ApplyUnfreezeHandler extends BaseResponseHandler {
	/**
	 * Only the activity is needed later, and the Context is passed through to the base class.
	 */
	ApplyUnfreezeHandler(ServiceApi serviceApi, Context context, BaseActivity activity) {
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
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object dataObject) {
		// Delegation comes first so that getIsReturn() is evaluated against the state the base
		// call leaves behind; when it is true, code 2 is never sent.
		super.onSuccess(statusCode, headers, responseString, dataObject);
		if (!this.getIsReturn())
			activity.RETURN_Data(responseString, 2, false);

	}
}
