/*
 * Handles a login reply unless the base handler has already dealt with it. It reads backView from
 * the JSON body. On status 200 it saves the decorationUser name and ID to preferences, passes the
 * raw body to the activity through RETURN_Data and, when code is 1, shows a toast. Any other
 * status resets the stored user, user state and login flag.
 */
package com.ixmerex.work.api2;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.activity.BaseActivity;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.DecorationUserInfo;
import com.ixmerex.work.util.PreferenceUtils;
import com.ixmerex.work.util.ToastUtils;

import org.apache.http.Header;

class LoginResultHandler extends BaseResponseHandler {
    ServiceApi serviceApi;
    Context context;
    int code;
    /**
     * The first context goes to the base handler. The second is kept and later cast to
     * BaseActivity and Activity, so it must be an instance of both.
     */
    LoginResultHandler(ServiceApi serviceApi, Context context, Context context2, int code) {
        super(context);
        this.serviceApi = serviceApi;
        this.context = context2;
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
       		BackView backView = JSON.parseObject(s).getObject(
					"backView", BackView.class);
			if (backView.status == 200) {
				// The decorationUser object is turned back into a string and parsed again as
				// DecorationUserInfo.
				DecorationUserInfo dInfo = JSONObject.parseObject(JSON.parseObject(s)
						.getJSONObject("decorationUser").toString(),
						DecorationUserInfo.class);
				PreferenceUtils.putString(context, "USER_NAME", dInfo.name);
				PreferenceUtils.putString(context, "USER_ID", dInfo.platUserId);//用户ID
				((BaseActivity)context).RETURN_Data(s, 200, false);
				// A code of 1 adds a toast after a successful login, and other codes skip it.
				if(code == 1){
					ToastUtils.showToast(((Activity)context), "连接不给力，请再试一次",
						R.color.login_line_blue, 1);
				}
			}
			else{
				PreferenceUtils.putString(context, "USER", "");
				PreferenceUtils.putint(context, "USER_STATE", 0);
				PreferenceUtils.putBoolean(context, "LOGIN", false);
			}
        }
        
    }
}
