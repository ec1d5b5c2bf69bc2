/*
 * Confirms removal of one message: it closes the dialog, stores the message on the activity, shows
 * a loading dialog and sends the remove request.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.MessageInfo;

class RemoveMessageClickListener implements android.view.View.OnClickListener {
    final MessagesActivity activity;
    final AlertDialog dialog;
    final MessageInfo messageInfo;

    RemoveMessageClickListener(MessagesActivity activity, AlertDialog dialog,
                               MessageInfo messageInfo) {
        this.activity = activity;
        this.dialog = dialog;
        this.messageInfo = messageInfo;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // The message is stored on the activity before the request is sent.
        activity.selectedMessage = messageInfo;
        activity.showLoadingDialog(false);
        AppConfig.serviceApi.

                removeMessage(activity, 2, messageInfo.messageId);
    }
}
