/*
 * Per-request callback that gives a successful reply back to the activity that started it, tagged
 * with code 1.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

/**
 * Sends a successful body to the activity under the fixed code 1. Failures stop at the base
 * handler.
 */
class ConstructNodeListHandler extends BaseResponseHandler {
    
	ServiceApi serviceApi;
	BaseActivity activity;

    /**
     * The references are only stored; the activity is not checked, so a null one surfaces only at
     * the RETURN_Data call.
     */
    ConstructNodeListHandler(ServiceApi serviceApi, Context context, BaseActivity activity) {
        super(context);
        this.serviceApi = serviceApi;
        this.activity = activity;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, Object o) {
        // No RETURN_Failure call is made, so on failure the activity receives nothing from this
        // handler.
        super.onFailure(statusCode, headers, throwable, s, o);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String s, Object o) {
        super.onSuccess(statusCode, headers, s, o);
        // Read after the base onSuccess has run. When true, nothing reaches the activity.
        if (!getIsReturn()) {
        	// The response string goes through unchanged; code 1 is also sent by
        	// ConstructFlowListHandler, FeeByTypeHandler and MaterialsHandler.
        	activity.RETURN_Data(s, 1, false);
        }
        
    }
}
