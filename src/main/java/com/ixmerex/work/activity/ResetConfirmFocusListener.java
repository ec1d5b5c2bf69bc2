package com.ixmerex.work.activity;

import android.view.View;

class ResetConfirmFocusListener implements View.OnFocusChangeListener
{
    final ResetPasswordActivity activity;
    
    ResetConfirmFocusListener(final ResetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(final View view, final boolean enabled) {
        // The confirm icon and underline are enabled only while the field has focus.
        activity.confirmIcon.setEnabled(enabled);
        activity.confirmLine.setEnabled(enabled);
        // Focus here hides all four tips, passwordTip included.
        if (enabled) {
            activity.errorTip.setVisibility(View.GONE);
            activity.phoneTip.setVisibility(View.GONE);
            activity.codeTip.setVisibility(View.GONE);
            activity.passwordTip.setVisibility(View.GONE);
        }
    }
}
