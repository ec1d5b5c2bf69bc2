/*
 * Handles a click on the dacha box of a material row, which always clears dagou and then toggles
 * dacha. Turning dacha on sets status "02", marks the item checked, clears the remark and opens
 * the reason field with the keyboard. Turning it off sets status "00", unchecks the item and hides
 * the field and keyboard.
 */
package com.ixmerex.work.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmerex.work.info.CheckChildInfo;

class DachaCheckListener implements android.view.View.OnClickListener {
	final MaterialListAdapter adapter;
	final CheckChildInfo info;
	final CheckBox btnDagou;
	final CheckBox btnDacha;
	final LinearLayout llReason;
	final ImageView ivLine;
	final EditText evReason;

	DachaCheckListener(MaterialListAdapter adapter,
			CheckChildInfo info, CheckBox btnDagou,
			CheckBox btnDacha, LinearLayout llReason, ImageView ivLine,
			EditText evReason) {
		super();
		this.adapter = adapter;
		this.info = info;
		this.btnDagou = btnDagou;
		this.btnDacha = btnDacha;
		this.llReason = llReason;
		this.ivLine = ivLine;
		this.evReason = evReason;
	}

	@Override
	public void onClick(View v) {
		info.dagouCheck = false;
		btnDagou.setChecked(info.dagouCheck);
		if (info.dachaCheck) {
			info.status = "00";
			btnDacha.setChecked(false);
			info.dachaCheck = false;
			info.isCheck = false;
			llReason.setVisibility(View.GONE);
			ivLine.setVisibility(View.GONE);
			evReason.setFocusable(false);
			adapter.inputMethodManager.hideSoftInputFromWindow(
					evReason.getWindowToken(), 0);
		} else {
			info.status = "02";
			btnDacha.setChecked(true);
			info.dachaCheck = true;
			info.isCheck = true;
			llReason.setVisibility(View.VISIBLE);
			ivLine.setVisibility(View.VISIBLE);
			// The remark is emptied before the field is shown; MaterialRemarkWatcher on evReason
			// stores this empty text again.
			info.remark = "";
			evReason.setText(info.remark);
			evReason.setFocusable(true);
			evReason.setFocusableInTouchMode(true);
			evReason.requestFocus();
			adapter.inputMethodManager.showSoftInput(evReason, 0);
		}
	}
}
