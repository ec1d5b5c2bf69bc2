/*
 * Toggles one inspection item's selection on click, keeping the row's check box, info.isCheck and
 * the adapter's select-all box in step.
 */
package com.ixmerex.work.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.ixmerex.work.info.CheckChildInfo;

class CheckChildClickListener implements android.view.View.OnClickListener {
	final CheckChildAdapter adapter;
	final CheckChildInfo info;
	final CheckBox checkBox;
	final int position;

	CheckChildClickListener(CheckChildAdapter adapter,
			CheckChildInfo info, CheckBox checkBox, int position) {
		super();
		this.adapter = adapter;
		this.info = info;
		this.checkBox = checkBox;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Unchecking an item also clears select-all. Checking records the row position, which
		// CheckChildRemarkWatcher uses as the remarks key; the position is left as is on uncheck.
		if (info.isCheck) {
			checkBox.setChecked(false);
			info.isCheck = false;
			this.adapter.allCheckBox.setChecked(false);
		} else {
			checkBox.setChecked(true);
			info.isCheck = true;
			info.position = position;
		}
	}
}
