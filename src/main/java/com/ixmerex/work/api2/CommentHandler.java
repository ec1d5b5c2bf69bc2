/*
 * Callback that sends a successful reply back to its BaseActivity, tagged with a code picked by
 * whoever constructs it.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

/**
 * The code passed to the activity comes from the constructor, so one class serves any code.
 * Failures stop at the base handler.
 */
class CommentHandler extends BaseResponseHandler {
    
	ServiceApi serviceApi;
	BaseActivity activity;
	/**
	 * The code is set once at construction and never changed, so every response this handler sees
	 * is reported under the same code.
	 */
	int code;

    /**
     * The code is not validated; for example, CommentHandler(api, ctx, act, 2) reports bodies as
     * RETURN_Data(body, 2, false).
     */
    CommentHandler(ServiceApi serviceApi, Context context, BaseActivity activity, int code) {
        super(context);
        this.serviceApi = serviceApi;
        this.activity = activity;
        this.code = code;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, Object o) {
        super.onFailure(statusCode, headers, throwable, s, o);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String s, Object o) {
        super.onSuccess(statusCode, headers, s, o);
        // Read after the base onSuccess has run. When true, nothing is passed on.
        if (!getIsReturn()) {
        	// The raw response string is passed on as-is, and any parsing is left to the activity.
        	activity.RETURN_Data(s, code, false);
        }
        
    }
}
