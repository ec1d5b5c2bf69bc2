package com.ixmerex.work.activity;

import android.view.View;

class UpdateConfirmFocusListener implements View.OnFocusChangeListener
{
    final UpdatePasswordActivity activity;
    
    UpdateConfirmFocusListener(final UpdatePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(final View view, final boolean enabled) {
        // The confirm icon and underline are enabled only while the field has focus.
        activity.confirmIcon.setEnabled(enabled);
        activity.confirmLine.setEnabled(enabled);
        // On focus only confirmTip shows; errorTip and the other tips are hidden.
        if (enabled) {
            activity.errorTip.setVisibility(View.GONE);
            activity.oldPasswordTip.setVisibility(View.GONE);
            activity.newPasswordTip.setVisibility(View.GONE);
            activity.confirmTip.setVisibility(View.VISIBLE);
        }
    }
}
