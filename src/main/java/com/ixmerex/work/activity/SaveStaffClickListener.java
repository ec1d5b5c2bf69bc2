/*
 * On click of a saved row's button, runs the activity's shared validation over the row's three
 * inputs. If that passes and no request is pending, it hides the keyboard, drops focus from the
 * inputs and sends the row's ServiceStaff as an update. The watchers have already copied the typed
 * text into that staff, so it is sent as it is, without reading the inputs again.
 */
package com.ixmerex.work.activity;

import android.view.View;
import android.widget.EditText;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ServiceStaff;

/**
 * "完成" button of an existing row: checks the row like the add row, then sends the staff, whose
 * fields the Staff*Watcher classes keep in step with the inputs.
 */
class SaveStaffClickListener implements View.OnClickListener
{
    final AddConstructionPersonActivity activity;
    final View rowView;
    final EditText positionText;
    final EditText nameText;
    final EditText phoneText;
    final ServiceStaff staff;

    SaveStaffClickListener(final AddConstructionPersonActivity activity, final View rowView, final EditText positionText, final EditText nameText, final EditText phoneText, final ServiceStaff staff) {
        this.activity = activity;
        this.rowView = rowView;
        this.positionText = positionText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.staff = staff;
    }

    @Override
    public void onClick(final View view) {
        // A non-null result from validateStaff counts as passing; a null result or a set
        // requesting flag makes the click do nothing.
        if (activity.validateStaff(positionText, nameText, phoneText) != null && !activity.requesting) {
            activity.setKeyboardVisible(rowView, false);
            // Losing focus disables this button again.
            positionText.clearFocus();
            nameText.clearFocus();
            phoneText.clearFocus();
            // The flag is set before the call, so a second click while the update is in flight is
            // ignored.
            activity.requesting = true;
            AppConfig.serviceApi.updateServiceStaff(activity, staff, false);
        }
    }
}
