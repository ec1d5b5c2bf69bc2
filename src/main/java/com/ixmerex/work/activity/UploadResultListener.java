package com.ixmerex.work.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.upload.sdk.api.listener.ResultCallback;

class UploadResultListener implements ResultCallback
{
    final ZzMainActivity.UploadTask uploadTask;
    
    UploadResultListener(final ZzMainActivity.UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }
    
    @Override
    public void result(final boolean b, final String s, final String s2) {
        // s is parsed as a JSON object, and b and s2 are not read.
        if (((JSONObject)JSON.parse(s)).getIntValue("code") == 200) {
            // Only code 200 sets pendingUrl, built from fileName; any other code leaves it
            // unchanged.
            System.out.println("http://pics.cdn.example/" + uploadTask.activity.fileName);
            uploadTask.activity.pendingUrl = "http://pics.cdn.example/" + uploadTask.activity.fileName;
        }
    }
}
