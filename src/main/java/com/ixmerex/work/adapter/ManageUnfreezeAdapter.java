/*
 * Rows for the unfreeze screen, each showing order number, title, amount, content, warning and a
 * status button. getView chooses the button from the row's status and the activity's day. A status
 * of 0 with day at or above the row's day makes it an apply button that opens showApplyDialog
 * through UnfreezeClickListener, and every other case shows a label that cannot be clicked. The
 * dialog's two buttons reuse the same listener class, told apart by which of info and dialog are
 * set.
 */
package com.ixmerex.work.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.activity.ManageUnfreezeActivity;
import com.ixmerex.work.info.ManageUnfreezeInfo;

/**
 * 解冻管理adapter：status 0 未申请（开工天数到 day 后可申请）、1 解冻中、其它为已解冻
 */
public class ManageUnfreezeAdapter extends BaseListAdapter<ManageUnfreezeInfo> {

	ManageUnfreezeActivity activity;

	public ManageUnfreezeAdapter(ManageUnfreezeActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ManageUnfreezeInfo info = items.get(position);
		UnfreezeHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_manageunfreeze, null);
			holder = new UnfreezeHolder();
			holder.num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.warn = (TextView) convertView.findViewById(R.id.tv_day);
			holder.jieDong = (TextView) convertView.findViewById(R.id.tv_JieDong);
			convertView.setTag(holder);
		} else {
			holder = (UnfreezeHolder) convertView.getTag();
		}
		// Concatenating with "" yields a String, so setText treats it as text, not a resource id.
		holder.num.setText(info.sortNo + "");
		holder.title.setText(info.title);
		holder.money.setText("¥" + info.amount);
		holder.content.setText(info.content);
		holder.warn.setText(info.warn);
		// Recycled rows can carry an earlier row's listener, so it is cleared first;
		// setOnClickListener in the apply case makes the button clickable again.
		holder.jieDong.setOnClickListener(null);
		holder.jieDong.setClickable(false);
		if ("0".equals(info.status)) {
			// Example: activity.day 5 and info.day 5 allow applying, while info.day 6 shows
			// can_not_apply.
			if (activity.day >= info.day) {
				holder.jieDong.setText(R.string.apply_thaw);
				holder.jieDong.setBackgroundResource(R.mipmap.btn_jjiedong_green_normal);
				// A null dialog marks this as the row button, so the click opens the confirm
				// dialog.
				holder.jieDong.setOnClickListener(new UnfreezeClickListener(this, info, null));
			} else {
				holder.jieDong.setText(R.string.can_not_apply);
				holder.jieDong.setBackgroundResource(R.mipmap.btn_jiedong_loading_new);
			}
		} else {
			holder.jieDong.setText("1".equals(info.status) ? R.string.waiting_thaw : R.string.thawed);
			holder.jieDong.setBackgroundResource(R.mipmap.btn_jiedong_loading_new);
		}
		return convertView;
	}

	/**
	 * 确认申请解冻的对话框
	 */
	void showApplyDialog(ManageUnfreezeInfo info) {
		AlertDialog dlg = new AlertDialog.Builder(activity).create();
		// show must come first: AlertDialog sets up its own content when first shown, which would
		// otherwise replace this layout.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_jiedong);
		window.findViewById(R.id.tv_submit_sure).setOnClickListener(new UnfreezeClickListener(this, info, dlg));
		// A null info makes this listener only close the dialog.
		window.findViewById(R.id.tv_cancel).setOnClickListener(new UnfreezeClickListener(this, null, dlg));
	}

	class UnfreezeHolder {
		private TextView num;
		private TextView title;
		private TextView money;
		private TextView content;
		private TextView warn;
		private TextView jieDong;
	}
}
