/*
 * Lists messages with a type icon and label, an unread badge, a relative time and HTML-formatted
 * content, reusing rows through MessageViewHolder. refreshUnread marks one message read and
 * redraws the list. deleteItem removes the message from the local cache at once. The on-screen row
 * first collapses through CollapseAnimation and leaves the list only when MessageDeleteListener
 * sees the animation end.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.info.MessageInfo;
import com.ixmerex.work.util.CacheUtils;
import com.ixmerex.work.util.CommonUtils;

/**
 * 消息Adapter
 */
public class MessageAdapter extends BaseListAdapter<MessageInfo> {

	/**
	 * Indexed by the TYPE_ constants below, so the order must stay system, schedule, reply.
	 */
	private int[] iconResIds = {R.mipmap.m_icon_xtgg, R.mipmap.m_icon_jdtz, R.mipmap.m_icon_hftz};
	private static final int TYPE_SYSTEM = 0;
	private static final int TYPE_SCHEDULE = 1;
	private static final int TYPE_REPLY = 2;
	/**
	 * Timestamp pattern with milliseconds and a numeric zone offset, used to parse createDate.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	Context context;
	/**
	 * haveRead values, compared as strings.
	 */
	private static final String STATE_UNREAD = "0";
	private static final String STATE_READ = "1";
	/**
	 * Collapse length in milliseconds.
	 */
	private static final int ANIMATION_DURATION = 500;

	public MessageAdapter(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 刷新未读消息
	 *
	 * @param position
	 */
	public void refreshUnread(int position) {
		MessageInfo item = (MessageInfo) getItem(position);
		// Changes the shared item in place; notifyDataSetChanged then rebinds the rows so the
		// badge hides.
		item.haveRead = STATE_READ;
		notifyDataSetChanged();
	}

	/**
	 * 删除消息
	 * @param layout
	 * @param info
     */
	public void deleteItem(View layout, final MessageInfo info) {
		// The collapse starts first and the cache entry is deleted right away by messageId, while
		// the list item stays until the animation ends.
		deleteWithAnimation(layout, info);
		CacheUtils.deleteByField(context, MessageInfo.class, info.messageId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageInfo item = (MessageInfo) getItem(position);
		MessageViewHolder holder;
		// Child views are looked up once per inflated row; recycled rows reuse the holder stored
		// in the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_message, null);
			holder = new MessageViewHolder();
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_message_type);
			holder.unreadIcon = (ImageView) convertView.findViewById(R.id.iv_unread);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_message_type);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		// Rows are recycled through the tag, so a messageTypeNo or haveRead value not matched
		// below keeps the previous item's icon or badge.
		if(item.messageTypeNo.equals("1")){
			holder.typeIcon.setBackgroundResource(iconResIds[TYPE_SYSTEM]);
			holder.typeText.setText(context.getString(R.string.system_message));

		}else if(item.messageTypeNo.equals("6") || item.messageTypeNo.equals("8") || item.messageTypeNo.equals("10")){
			holder.typeIcon.setBackgroundResource(iconResIds[TYPE_REPLY]);
			holder.typeText.setText(context.getString(R.string.reply_inform));

		}else if(item.messageTypeNo.equals("7") || item.messageTypeNo.equals("9")){
			holder.typeIcon.setBackgroundResource(iconResIds[TYPE_SCHEDULE]);
			holder.typeText.setText(context.getString(R.string.schedule_inform));
		}

		if (item.haveRead.equals(STATE_UNREAD)) {
			holder.unreadIcon.setVisibility(View.VISIBLE);
		}else if (item.haveRead.equals(STATE_READ)) {
			holder.unreadIcon.setVisibility(View.GONE);
		}
		// Turns createDate into a relative time string through CommonUtils, parsed with
		// DATE_FORMAT.
		String date = CommonUtils.getAboveTime(item.createDate, DATE_FORMAT);
		holder.timeText.setText(date);
		// Null or empty content clears the text, so a recycled row does not keep the earlier
		// message.
		if (!TextUtils.isEmpty(item.content)) {
			holder.descText.setText(Html.fromHtml(item.content));
		} else {
			holder.descText.setText("");
		}
		return convertView;
	}

	private void deleteWithAnimation(View v, final MessageInfo info) {
		Animation.AnimationListener listener = new MessageDeleteListener(this, info);
		startCollapse(v, listener);
	}

	private void startCollapse(View v, Animation.AnimationListener listener) {
		// Uses the measured height, so the view must already be laid out; CollapseAnimation
		// shrinks it from there to 0.
		int origHeight = v.getMeasuredHeight();
		Animation animation = new CollapseAnimation(this, v, origHeight);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		animation.setDuration(ANIMATION_DURATION);
		v.startAnimation(animation);
	}

	class MessageViewHolder {
		ImageView typeIcon;
		ImageView unreadIcon;
		TextView typeText;
		TextView timeText;
		TextView descText;
	}
}
