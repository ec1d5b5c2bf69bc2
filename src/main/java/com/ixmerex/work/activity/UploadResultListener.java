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
    public void result(final boolean b, final String s, final String s2) {
        // A failed upload has no result s, only the error s2, which is not read.
        if (b && ((JSONObject)JSON.parse(s)).getIntValue("code") == 200) {
            // Only code 200 sets uploadedUrl, built from fileName; any other code leaves it
            // unchanged.
            System.out.println("http://pics.cdn.example/" + uploadTask.activity.fileName);
            uploadTask.activity.uploadedUrl = "http://pics.cdn.example/" + uploadTask.activity.fileName;
        }
    }
}
