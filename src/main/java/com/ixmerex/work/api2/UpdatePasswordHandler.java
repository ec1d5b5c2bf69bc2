/*
 * Relays one request's reply to an activity under code 0, with BaseResponseHandler handling every
 * callback first; the service reference is kept in a field named owner.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

class UpdatePasswordHandler extends BaseResponseHandler {
	final ServiceApi owner;
	final BaseActivity activity;

	UpdatePasswordHandler(ServiceApi owner, Context context,
			BaseActivity activity) {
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
		// The base call must run first: a body that is not JSON, or value 301, sets getIsReturn,
		// and the raw body is then not passed on as type 0.
		if (!getIsReturn()) {
			// Code 0 is shared with ProductDetailHandler, ProjectDetailHandler and
			// ServiceTermHandler; the activity's branch for 0 must expect this reply's body.
			activity.RETURN_Data(rawJsonResponse, 0, false);
		}
	}

}
