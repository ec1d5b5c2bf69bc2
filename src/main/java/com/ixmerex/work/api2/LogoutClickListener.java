/*
 * Handles the logout dialog's confirm button. It closes the dialog, starts LoginActivity with the
 * handler's package-visible context, then calls the application's exit.
 */
package com.ixmerex.work.api2;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixmerex.work.activity.LoginActivity;
import com.ixmerex.work.application.MyApplication;

class LogoutClickListener implements View.OnClickListener {
	final AlertDialog dialog;
	final BaseResponseHandler handler;

	LogoutClickListener(BaseResponseHandler handler, AlertDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		Intent intent = new Intent(handler.context, LoginActivity.class);
		handler.context.startActivity(intent);
		MyApplication.getInstance().exit();
	}
}
