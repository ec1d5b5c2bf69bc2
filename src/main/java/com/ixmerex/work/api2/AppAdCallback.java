/*
 * Relays the result of the app-ad request back to the activity that made it. Each callback runs
 * the BaseResponseHandler logic first. Failures always reach RETURN_Failure, and a success body
 * reaches RETURN_Data only when getIsReturn() is false.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

class AppAdCallback extends BaseResponseHandler {
    final ServiceApi api;
    final BaseActivity activity;
    /**
     * Caller's request code, echoed back unchanged in both callbacks.
     */
    final int code;

    AppAdCallback(ServiceApi serviceApi, Context context, BaseActivity activity, int code) {
        super(context);
        this.api = serviceApi;
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onFailure(int status, Header[] header, Throwable throwable, String body, Object object) {
        super.onFailure(status, header, throwable, body, object);
        activity.RETURN_Failure(throwable, body, code);
    }

    @Override
    public void onSuccess(int status, Header[] header, String body, Object obj) {
        super.onSuccess(status, header, body, obj);
        if(!getIsReturn())
            activity.RETURN_Data(body, code, false);
        }
}
