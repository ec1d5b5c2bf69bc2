/*
 * Callback for one request whose constructor-supplied code selects which of two result codes the
 * activity receives for a successful reply.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

/**
 * Translates the constructor code for the activity: 1 becomes 4, and every other value, including
 * 0, becomes 2.
 */
class ConstructTrendListHandler extends BaseResponseHandler {
    
	ServiceApi serviceApi;
	BaseActivity activity;
	/**
	 * This value is read only in onSuccess and is never sent to the activity itself; it only
	 * chooses between 4 and 2.
	 */
	int code;
    /**
     * Argument order here is code before activity, unlike the other handlers' constructors.
     */
    ConstructTrendListHandler(ServiceApi serviceApi, Context context, int code, BaseActivity activity) {
        super(context);
        this.serviceApi = serviceApi;
        this.code = code;
        this.activity = activity;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, Object o) {
        super.onFailure(statusCode, headers, throwable, s, o);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String s, Object o) {
        super.onSuccess(statusCode, headers, s, o);
        // Nothing is sent when getIsReturn() is true after the base call, whatever value code
        // holds.
        if (!getIsReturn()) {
        	// The test is an exact match on 1; for example, code 1 gives RETURN_Data(body, 4,
        	// false), while code 3 or -1 falls to the else branch and sends 2.
        	if(code == 1){
        		activity.RETURN_Data(s, 4, false);
        	}
        	else{
        		activity.RETURN_Data(s, 2, false);
        	}
        }
        
    }
}
