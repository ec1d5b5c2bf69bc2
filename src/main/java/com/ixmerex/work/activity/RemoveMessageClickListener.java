package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.MessageInfo;

/**
 * Confirm action that removes one message on the server.
 */
class RemoveMessageClickListener implements android.view.View.OnClickListener {
    final MessagesActivity activity;
    final AlertDialog dialog;
    final MessageInfo messageInfo;

    RemoveMessageClickListener(MessagesActivity messagesactivity, AlertDialog alertdialog,
                               MessageInfo messageinfo) {
        activity = messagesactivity;
        dialog = alertdialog;
        messageInfo = messageinfo;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // Stored before the request, so it is already set by the time a response arrives.
        activity.selectedMessage = messageInfo;
        activity.showLoadingDialog(false);
        AppConfig.serviceApi.

                removeMessage(activity, 2, messageInfo.messageId);
    }
}
