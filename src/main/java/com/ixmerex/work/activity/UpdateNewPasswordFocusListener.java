package com.ixmerex.work.activity;

import android.view.View;

class UpdateNewPasswordFocusListener implements View.OnFocusChangeListener
{
    final UpdatePasswordActivity activity;
    
    UpdateNewPasswordFocusListener(final UpdatePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(final View view, final boolean enabled) {
        activity.newPasswordIcon.setEnabled(enabled);
        activity.newPasswordLine.setEnabled(enabled);
        // On every change, including loss of focus, clearOldPasswordIcon goes INVISIBLE and keeps its
        // space. On focus it is then set GONE.
        activity.clearOldPasswordIcon.setVisibility(View.INVISIBLE);
        if (enabled) {
            activity.errorTip.setVisibility(View.GONE);
            activity.clearOldPasswordIcon.setVisibility(View.GONE);
            activity.clearNewPasswordIcon.setVisibility(View.VISIBLE);
            activity.clearConfirmIcon.setVisibility(View.GONE);
        }
    }
}
