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
        // The code icon and underline are enabled only while the field has focus.
        activity.codeIcon.setEnabled(enabled);
        activity.codeLine.setEnabled(enabled);
        // On focus only codeTip shows; errorTip and the other tips are hidden.
        if (enabled) {
            activity.errorTip.setVisibility(View.GONE);
            activity.phoneTip.setVisibility(View.GONE);
            activity.codeTip.setVisibility(View.VISIBLE);
            activity.passwordTip.setVisibility(View.GONE);
        }
    }
}
