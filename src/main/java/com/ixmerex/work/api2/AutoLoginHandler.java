/*
 * Handles the response to an auto-login check. If the base handler has not already dealt with the
 * reply and the JSON body reports status 1, it calls the service's autoLogin for the stored
 * activity, passing the body's message and the stored code.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

class AutoLoginHandler extends BaseResponseHandler {
    
	ServiceApi serviceApi;
	BaseActivity activity;

	int code;
	
    AutoLoginHandler(ServiceApi serviceApi, Context context, BaseActivity activity, int code) {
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
        if (!getIsReturn()) {
        	int status = JSON.parseObject(s).getIntValue("status");
    		String message = JSON.parseObject(s).getString("message");
        	// Only status 1 starts autoLogin. Any other value does nothing, and fastjson's
        	// getIntValue also reads a missing status as 0.
        	if(status == 1){
        		serviceApi.autoLogin(activity,message, code);
        	}
        }
        
    }
}
