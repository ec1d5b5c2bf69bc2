/*
 * Submits the feedback form from FeedbackActivity when the dialog's button is clicked. If the
 * trimmed name, contact or content fails CommonUtils.isNull, it shows a toast instead. The dialog
 * closes in both cases.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.ToastUtils;

class FeedbackSubmitListener implements android.view.View.OnClickListener {
    final FeedbackActivity activity;
    final AlertDialog dialog;

    FeedbackSubmitListener(FeedbackActivity feedbackactivity, AlertDialog alertdialog) {
        activity = feedbackactivity;
        dialog = alertdialog;
    }

    public void onClick(View view) {
        String name = activity.nameEdit.getText().toString().trim();
        String contactInfo = activity.numEdit.getText().toString().trim();
        String content = activity.talkEdit.getText().toString().trim();
        // Each field is trimmed first, so text with only leading or trailing spaces is checked
        // without them.
        if (CommonUtils.isNull(name) || CommonUtils.isNull(contactInfo) || CommonUtils.isNull(content)) {
            ToastUtils.showToast(activity.activity, "\u4FE1\u606F\u4E0D\u80FD\u4E3A\u7A7A", R.color.login_line_blue, 0);
        } else {
            // The service takes content before contactInfo, the reverse of the order the fields
            // are read above.
            AppConfig.serviceApi.doFeedback(activity.activity, activity.getShareValue("USER_ID"), name, content, contactInfo, "\u65BD\u5DE5\u65B9");
        }
        dialog.dismiss();
    }
}
