/*
 * Finishes a message deletion once the collapse animation ends. The item leaves the adapter and a
 * toast confirms it; if the list is now empty, the screen is told to switch its content.
 */
package com.ixmerex.work.adapter;

import android.view.animation.Animation;
import android.widget.Toast;

import com.ixmerex.work.R;
import com.ixmerex.work.activity.MessagesActivity;
import com.ixmerex.work.info.MessageInfo;

class MessageDeleteListener implements android.view.animation.Animation.AnimationListener {
	final MessageAdapter adapter;
	final MessageInfo info;

	MessageDeleteListener(MessageAdapter adapter, MessageInfo info) {
		super();
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.adapter.remove(info);
		Toast.makeText(this.adapter.context, this.adapter.context.getString(R.string.successfully_deleted), Toast.LENGTH_SHORT).show();
		// Requires the adapter's context to be a MessagesActivity, which receives
		// changeContent(false) once the last message is gone.
		if (this.adapter.items.size() == 0) {
			((MessagesActivity) this.adapter.context).changeContent(false);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
