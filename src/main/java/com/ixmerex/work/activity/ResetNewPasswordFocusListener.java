package com.ixmerex.work.activity;

import android.view.View;

class ResetNewPasswordFocusListener implements View.OnFocusChangeListener
{
    final ResetPasswordActivity activity;
    
    ResetNewPasswordFocusListener(final ResetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(final View view, final boolean enabled) {
        // The new-password icon and underline are enabled only while the field has focus.
        activity.newPasswordIcon.setEnabled(enabled);
        activity.newPasswordLine.setEnabled(enabled);
        // On focus only passwordTip shows; errorTip and the other tips are hidden.
        if (enabled) {
            activity.errorTip.setVisibility(View.GONE);
            activity.phoneTip.setVisibility(View.GONE);
            activity.codeTip.setVisibility(View.GONE);
            activity.passwordTip.setVisibility(View.VISIBLE);
        }
    }
}
