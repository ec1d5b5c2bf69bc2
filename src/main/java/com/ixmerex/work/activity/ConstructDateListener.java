/*
 * Handles the date chosen for a project's construction start. It formats the date as zero-padded
 * year-month-day and rejects dates before today with a toast. Otherwise it sends the date to the
 * service with the activity's order code.
 */
package com.ixmerex.work.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.ToastUtils;

class ConstructDateListener implements DatePickerDialog.OnDateSetListener
{
    final ProjectDetailsActivity activity;
    /**
     * Latches after the first onDateSet, so this listener acts only once, even if the callback
     * fires again.
     */
    boolean handled;
    
    ConstructDateListener(final ProjectDetailsActivity activity) {
        this.activity = activity;
        this.handled = false;
    }
    
    @Override
    public void onDateSet(final DatePicker datePicker, final int year, int month, int day) {
        String date;
        if (!this.handled) {
            this.handled = true;
            // DatePicker months count from zero, so the value is shifted to 1 to 12 before
            // formatting.
            ++month;
            String monthText = null;
            if (month < 10) {
                monthText = "0" + month;
            }
            else {
                monthText = "" + month;
            }
            String dayText = null;
            if (day < 10) {
                dayText = "0" + day;
            }
            else {
                dayText = "" + day;
            }
            // For example, month 2 and day 5 become "03" and "05", giving year + "-03-05".
            date = year + "-" + monthText + "-" + dayText;
            if (!activity.isDateTodayOrLater(date)) {
                ToastUtils.showToast(activity, "开工日期不能小于今天", 0, 0);
            }
            else {
                AppConfig.serviceApi.setConstructTime(activity, activity.orderCode, date, "60");
            }
        }
    }
}
