package com.ixmerex.work.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.a.d.ResultCallback;

class UploadResultListener implements ResultCallback
{
    final ZzMainActivity.UploadTask uploadTask;
    
    UploadResultListener(final ZzMainActivity.UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }
    
    @Override
    public void result(final boolean success, final String result, final String error) {
        // A failed upload has no result, only the error, which is not read.
        if (success && ((JSONObject)JSON.parse(result)).getIntValue("code") == 200) {
            // Only code 200 sets uploadedUrl, built from fileName; any other code leaves it
            // unchanged.
            System.out.println("http://pics.cdn.example/" + uploadTask.activity.fileName);
            uploadTask.activity.uploadedUrl = "http://pics.cdn.example/" + uploadTask.activity.fileName;
        }
    }
}
