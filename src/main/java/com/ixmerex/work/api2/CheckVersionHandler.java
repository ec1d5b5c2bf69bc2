/*
 * Callback that reports both outcomes of one request to its BaseActivity, using a single
 * caller-supplied code for data and for failure alike.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

/**
 * Reports failures to the activity as well as data, both tagged with the same constructor code.
 */
class CheckVersionHandler extends BaseResponseHandler {
    
	ServiceApi serviceApi;
	BaseActivity activity;
	/**
	 * This tag is shared by both callbacks; for example, with code 9 a failure arrives as
	 * RETURN_Failure(throwable, body, 9) and a success as RETURN_Data(body, 9, false).
	 */
	int code;
    CheckVersionHandler(ServiceApi serviceApi, Context context, BaseActivity activity, int code) {
        super(context);
        this.serviceApi = serviceApi;
        this.activity = activity;
        this.code = code;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, Object o) {
        // The base failure handling always runs before the activity hears of the failure.
        super.onFailure(statusCode, headers, throwable, s, o);
        // Not gated by getIsReturn(), so every failure reaches the activity after the base
        // handler.
        activity.RETURN_Failure(throwable, s, code);
    }
    

    @Override
    public void onSuccess(int statusCode, Header[] headers, String s, Object o) {
        // Unlike onFailure, this path is gated: the activity gets data only if getIsReturn() is
        // false once the base call returns.
        super.onSuccess(statusCode, headers, s, o);
        if (!getIsReturn()) {
        	activity.RETURN_Data(s, code, false);
        }
        
    }
}
