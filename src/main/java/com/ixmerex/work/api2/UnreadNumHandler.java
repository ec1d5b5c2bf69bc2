/*
 * Relays one request's reply to a fragment rather than an activity; BaseResponseHandler handles
 * every callback first, and the body is forwarded only while getIsReturn() is false.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.fragment.BaseFragment;

import org.apache.http.Header;

/**
 * Passes a successful response to the fragment as type 2 unless getIsReturn() is true; failures
 * are left to the base handler.
 */
class UnreadNumHandler extends BaseResponseHandler {
	UnreadNumHandler(ServiceApi serviceApi, Context context, BaseFragment fragment) {
		super(context);
		this.serviceApi = serviceApi;
		this.fragment = fragment;
	}

	final ServiceApi serviceApi;
	final BaseFragment fragment;

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, Object dataObj) {
		super.onFailure(statusCode, headers, throwable, errorResponse, dataObj);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object dataObject) {
		super.onSuccess(statusCode, headers, responseString, dataObject);
		// MyFragment parses code 2 as a JSON object and reads unreadNum for its badge; the false
		// lands in the fromCache parameter of BaseFragment.RETURN_Data.
		if (!this.getIsReturn())
			fragment.RETURN_Data(responseString, 2, false);

	}
}
