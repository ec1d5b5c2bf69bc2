/*
 * Click listener for adding one staff entry from the position, name and phone fields. It validates
 * the input and clears the form. It then numbers the entry, records it as pending, and sends it to
 * the service for the activity's order.
 */
package com.ixmerex.work.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ServiceStaff;

class AddStaffClickListener implements View.OnClickListener
{
    final AddConstructionPersonActivity activity;
    final EditText positionText;
    final EditText nameText;
    final EditText phoneText;
    final LinearLayout rowContainer;
    
    AddStaffClickListener(final AddConstructionPersonActivity activity, final EditText positionText, final EditText nameText, final EditText phoneText, final LinearLayout rowContainer) {
        this.activity = activity;
        this.positionText = positionText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.rowContainer = rowContainer;
    }
    
    @Override
    public void onClick(final View view) {
        // validateStaff yields null for input it rejects. The requesting flag blocks a second
        // insert while one is in flight, so a rejected or overlapping click changes nothing.
        final ServiceStaff staff = activity.validateStaff(positionText, nameText, phoneText);
        if (staff != null && !activity.requesting) {
            activity.setKeyboardVisible(rowContainer, false);
            positionText.setText("");
            nameText.setText("");
            phoneText.setText("");
            positionText.clearFocus();
            nameText.clearFocus();
            phoneText.clearFocus();
            // Pre-increment, so the entry's seq and lastSeq hold the same value: with lastSeq at
            // 3, the entry gets seq 4.
            staff.seq = ++activity.lastSeq;
            activity.pendingStaff = null;
            activity.pendingStaff = staff;
            // Set before the service call, so another click cannot start a second insert before
            // this one is handled.
            activity.requesting = true;
            AppConfig.serviceApi.insertServiceStaff(activity, staff, activity.orderNo);
        }
    }
}
