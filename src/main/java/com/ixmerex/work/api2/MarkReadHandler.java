/*
 * Callback that adds nothing to the base class reply handling and reports to no screen.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import org.apache.http.Header;

/**
 * Success and failure are handled only by the base handler; no screen receives a callback.
 */
class MarkReadHandler extends BaseResponseHandler {
	/**
	 * No activity is taken; only the ServiceApi is kept, and the Context is consumed by the base
	 * class.
	 */
	MarkReadHandler(ServiceApi serviceApi, Context context) {
		super(context);
		this.serviceApi = serviceApi;
	}

	final ServiceApi serviceApi;

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, Object dataObj) {
		super.onFailure(statusCode, headers, throwable, errorResponse, dataObj);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object dataObj) {
		super.onSuccess(statusCode, headers, responseString, dataObj);
		// Nothing follows this return, so as written it changes nothing; new success logic belongs
		// after it so that it is skipped when getIsReturn() is true.
		if (this.getIsReturn())
			return;
	}
}
