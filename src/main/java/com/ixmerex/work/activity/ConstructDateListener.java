package com.ixmerex.work.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.ToastUtils;

class ConstructDateListener implements DatePickerDialog.OnDateSetListener
{
    final ProjectDetailsActivity activity;
    /**
     * Only the first onDateSet call on this instance is acted on. Later calls are ignored, even
     * with a different date.
     */
    boolean handled;
    
    ConstructDateListener(final ProjectDetailsActivity activity) {
        this.activity = activity;
        this.handled = false;
    }
    
    @Override
    public void onDateSet(final DatePicker datePicker, final int n, int month, int n2) {
        String string;
        if (!this.handled) {
            this.handled = true;
            // DatePicker months are 0-based. Month and day are padded to two digits, so month
            // index 2 and day 5 give "-03-05".
            ++month;
            String string2 = null;
            if (month < 10) {
                string2 = "0" + month;
            }
            else {
                string2 = "" + month;
            }
            String string3 = null;
            if (n2 < 10) {
                string3 = "0" + n2;
            }
            else {
                string3 = "" + n2;
            }
            string = n + "-" + string2 + "-" + string3;
            // A date before today shows a toast and sends nothing.
            if (!activity.isDateTodayOrLater(string)) {
                ToastUtils.showToast(activity, "开工日期不能小于今天", 0, 0);
            }
            else {
                final String orderCode = activity.orderCode;
                AppConfig.serviceApi.setConstructTime(activity, orderCode, string, "60");
            }
        }
    }
}
