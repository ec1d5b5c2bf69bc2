package com.ixmerex.work.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ServiceStaff;

class AddStaffClickListener implements View.OnClickListener
{
    final AddConstructionPersonActivity activity;
    final EditText nameText;
    final EditText phoneText;
    final EditText idText;
    final LinearLayout rowContainer;
    
    AddStaffClickListener(final AddConstructionPersonActivity activity, final EditText nameText, final EditText phoneText, final EditText idText, final LinearLayout rowContainer) {
        this.activity = activity;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.idText = idText;
        this.rowContainer = rowContainer;
    }
    
    @Override
    public void onClick(final View view) {
        final ServiceStaff staff = activity.validateStaff(nameText, phoneText, idText);
        // Proceeds only when validation returns a staff and no request is in flight. requesting
        // stays true after this, blocking repeat taps.
        if (staff != null && !activity.requesting) {
            activity.setKeyboardVisible(rowContainer, false);
            // Inputs are cleared and unfocused before the request is sent.
            nameText.setText((CharSequence)"");
            phoneText.setText((CharSequence)"");
            idText.setText((CharSequence)"");
            nameText.clearFocus();
            phoneText.clearFocus();
            idText.clearFocus();
            // Pre-increment: lastSeq 4 gives staff.seq 5, and lastSeq ends at 5.
            staff.seq = ++activity.lastSeq;
            activity.pendingStaff = null;
            // pendingStaff holds the staff sent in this request.
            activity.pendingStaff = staff;
            activity.requesting = true;
            AppConfig.serviceApi.insertServiceStaff(activity, staff, activity.orderNo);
        }
    }
}
