/*
 * Keeps a material row's reason text in its CheckChildInfo as the user types, so the remark
 * survives the row being rebuilt by getView.
 */
package com.ixmerex.work.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixmerex.work.info.CheckChildInfo;

class MaterialRemarkWatcher implements TextWatcher {
	final MaterialListAdapter adapter;
	final EditText reasonEdit;
	final CheckChildInfo info;

	MaterialRemarkWatcher(MaterialListAdapter adapter,
			EditText reasonEdit, CheckChildInfo info) {
		super();
		this.adapter = adapter;
		this.reasonEdit = reasonEdit;
		this.info = info;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field and trims it, so input made only of whitespace is saved as an empty
		// remark.
		String remark = reasonEdit.getText().toString().trim();
		info.remark = remark;
	}
}
