/*
 * Handles the session/create response and makes the follow-up call that createSessionId set up. It
 * holds the caller's credentials and request code, stores the returned session id under SESSIONID,
 * then calls back into ServiceApi: login when type is 3, otherwise getCaptcha. A failure gets only
 * the BaseResponseHandler handling.
 */
package com.ixmerex.work.api2;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixmerex.work.activity.BaseActivity;
import com.ixmerex.work.util.PreferenceUtils;

import org.apache.http.Header;

class SessionCreateCallback extends BaseResponseHandler {
    final ServiceApi api;
    final int type;
    final BaseActivity activity;
    final int requestCode;
    final String account,password,device,userId;

    SessionCreateCallback(ServiceApi serviceApi, Context context, int type, BaseActivity activity
            , int requestCode, String account, String password, String device, String userId) {
        super(context);
        this.api = serviceApi;
        this.type = type;
        this.activity = activity;
        this.requestCode = requestCode;
        this.account = account;
        this.password = password;
        this.device = device;
        this.userId = userId;
    }

    @Override
    public void onFailure(int status, Header[] header, Throwable throwable, String body, Object object) {
        super.onFailure(status, header, throwable, body, object);
    }

    @Override
    public void onSuccess(int status, Header[] header, String body, Object obj) {
        super.onSuccess(status, header, body, obj);
        if(!getIsReturn()) {
            // The body must be a JSON object; status must be 1, and the new session id is read
            // from the message field. Any other status ends here, with nothing stored and no
            // follow-up request.
            int result = JSON.parseObject(body).getIntValue("status");
            String sid = JSON.parseObject(body).getString("message");
            if (result == 1) {
                // Example: type 3 sends account, password and device to login, while type 1
                // requests a captcha with isRegister "1".
                if (type == 3) {
                    PreferenceUtils.putString(activity, "SESSIONID", sid);
                    api.login(activity, requestCode, account, password, device);
                } else {
                    PreferenceUtils.putString(activity, "SESSIONID", sid);
                    api.getCaptcha(activity, requestCode, userId, account, type + "");
                }
            }
        }
    }
}
