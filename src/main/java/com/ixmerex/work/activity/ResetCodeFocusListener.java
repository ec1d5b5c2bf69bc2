package com.ixmerex.work.activity;

import android.view.View;

class ResetCodeFocusListener implements View.OnFocusChangeListener
{
    final ResetPasswordActivity activity;
    
    ResetCodeFocusListener(final ResetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(final View view, final boolean enabled) {
        // Set on the verification code field: its icon and underline are enabled only while it has focus.
        activity.verificationCodeIcon.setEnabled(enabled);
        activity.verificationCodeLine.setEnabled(enabled);
        // The code field has no clear icon, so focus here hides the error prompt and all three.
        if (enabled) {
            activity.errorPrompt.setVisibility(View.GONE);
            activity.clearAccountIcon.setVisibility(View.GONE);
            activity.clearPasswordIcon.setVisibility(View.GONE);
            activity.clearConfirmIcon.setVisibility(View.GONE);
        }
    }
}
