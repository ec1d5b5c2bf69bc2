package com.ixmerex.work.activity;

import android.view.View;

class ResetPhoneFocusListener implements View.OnFocusChangeListener
{
    final ResetPasswordActivity activity;
    
    ResetPhoneFocusListener(final ResetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(final View view, final boolean enabled) {
        // The phone icon and underline are enabled only while the field has focus.
        activity.phoneIcon.setEnabled(enabled);
        activity.phoneLine.setEnabled(enabled);
        // On focus only phoneTip shows; errorTip and the other tips are hidden.
        if (enabled) {
            activity.errorTip.setVisibility(View.GONE);
            activity.phoneTip.setVisibility(View.VISIBLE);
            activity.codeTip.setVisibility(View.GONE);
            activity.passwordTip.setVisibility(View.GONE);
        }
    }
}
