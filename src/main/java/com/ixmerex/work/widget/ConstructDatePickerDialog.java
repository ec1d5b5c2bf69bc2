/*
 * Passes every argument unchanged to DatePickerDialog, where monthOfYear counts from zero.
 */
package com.ixmerex.work.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选择开工日期的对话框
 */
public class ConstructDatePickerDialog extends DatePickerDialog {

	public ConstructDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}
}
