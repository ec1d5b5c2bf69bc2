package com.ixmerex.work.activity;

import android.view.View;

class UpdateOldPasswordFocusListener implements View.OnFocusChangeListener
{
    final UpdatePasswordActivity activity;
    
    UpdateOldPasswordFocusListener(final UpdatePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(final View view, final boolean enabled) {
        // The old-password icon and underline are enabled only while the field has focus.
        activity.oldPasswordIcon.setEnabled(enabled);
        activity.oldPasswordLine.setEnabled(enabled);
        // On focus only oldPasswordTip shows; errorTip and the other tips are hidden.
        if (enabled) {
            activity.errorTip.setVisibility(View.GONE);
            activity.oldPasswordTip.setVisibility(View.VISIBLE);
            activity.newPasswordTip.setVisibility(View.GONE);
            activity.confirmTip.setVisibility(View.GONE);
        }
    }
}
