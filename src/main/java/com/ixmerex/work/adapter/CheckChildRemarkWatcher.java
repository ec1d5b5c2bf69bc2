/*
 * Copies each edit of a row's remark field, trimmed, into both the adapter's shared remarks map
 * and the item itself.
 */
package com.ixmerex.work.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixmerex.work.info.CheckChildInfo;

class CheckChildRemarkWatcher implements TextWatcher {
	final CheckChildAdapter adapter;
	final EditText messageEdit;
	final CheckChildInfo info;

	CheckChildRemarkWatcher(CheckChildAdapter adapter,
			EditText messageEdit, CheckChildInfo info) {
		super();
		this.adapter = adapter;
		this.messageEdit = messageEdit;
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
		// Reads the field rather than s; trimming means a remark of only spaces is stored as an
		// empty string.
		String message = messageEdit.getText().toString().trim();
		// Keyed by info.position, which CheckChildClickListener sets only when the item is
		// checked.
		this.adapter.remarks.put(info.position, message);
		info.remark = message;
	}
}
