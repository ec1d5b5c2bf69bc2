/*
 * Handles a click on the dagou box of a material row. It always clears dacha and hides the reason
 * field and keyboard, then toggles dagou: status becomes "01" when on and "00" when off, with
 * isCheck following.
 */
package com.ixmerex.work.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmerex.work.info.CheckChildInfo;

class DagouCheckListener implements android.view.View.OnClickListener {
	final MaterialListAdapter adapter;
	final CheckChildInfo info;
	final CheckBox btnDagou;
	final LinearLayout llReason;
	final ImageView ivLine;
	final EditText evReason;
	final CheckBox btnDacha;

	DagouCheckListener(MaterialListAdapter adapter,
			CheckChildInfo info, CheckBox btnDacha,
			LinearLayout llReason, ImageView ivLine, EditText evReason,
			CheckBox btnDagou) {
		super();
		this.adapter = adapter;
		this.info = info;
		this.btnDacha = btnDacha;
		this.llReason = llReason;
		this.ivLine = ivLine;
		this.evReason = evReason;
		this.btnDagou = btnDagou;
	}

	@Override
	public void onClick(View v) {
		info.dachaCheck = false;
		btnDacha.setChecked(info.dachaCheck);
		// The reason panel goes with dacha only, so every dagou click closes it; the remark text
		// stays in info.remark.
		llReason.setVisibility(View.GONE);
		ivLine.setVisibility(View.GONE);
		evReason.setFocusable(false);
		adapter.inputMethodManager.hideSoftInputFromWindow(evReason
				.getWindowToken(), 0);
		if (info.dagouCheck) {
			info.status = "00";
			btnDagou.setChecked(false);
			info.dagouCheck = false;
			info.isCheck = false;
		} else {
			info.status = "01";
			btnDagou.setChecked(true);
			info.dagouCheck = true;
			info.isCheck = true;
		}
	}
}
