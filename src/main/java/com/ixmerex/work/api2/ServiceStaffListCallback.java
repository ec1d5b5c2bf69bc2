/*
 * Hands the service-staff list response to the activity that called ServiceApi.serviceStaffList.
 * The BaseResponseHandler logic runs first in both callbacks. Failures go no further, and a
 * success body is passed to RETURN_Data with fixed code 3 only when getIsReturn() is false.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.ixmerex.work.activity.BaseActivity;

import org.apache.http.Header;

class ServiceStaffListCallback extends BaseResponseHandler {
    final ServiceApi api;
    final BaseActivity activity;

    ServiceStaffListCallback(ServiceApi serviceApi, Context context, BaseActivity activity) {
        super(context);
        this.api = serviceApi;
        this.activity = activity;
    }

    @Override
    public void onFailure(int status, Header[] header, Throwable throwable, String body, Object object) {
        super.onFailure(status, header, throwable, body, object);
    }

    @Override
    public void onSuccess(int status, Header[] header, String body, Object obj) {
        super.onSuccess(status, header, body, obj);
        if(!getIsReturn())
            activity.RETURN_Data(body, 3, false);
        }
}
