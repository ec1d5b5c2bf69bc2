/*
 * A TextWatcher bound to one row's ServiceStaff that copies the whole current text into staff.name
 * after every edit; the other two callbacks are left empty.
 */
package com.ixmerex.work.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixmerex.work.info.ServiceStaff;

/**
 * Writes the row's text into staff.name as it is typed, so the list returned on leaving holds it.
 */
class StaffNameWatcher implements TextWatcher
{
    final AddConstructionPersonActivity activity;
    final ServiceStaff staff;

    StaffNameWatcher(final AddConstructionPersonActivity activity, final ServiceStaff staff) {
        this.activity = activity;
        this.staff = staff;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Runs after every change once attached, setText included, so the field always holds the
        // latest text, or an empty string when cleared.
        staff.name = s.toString();
    }
}
