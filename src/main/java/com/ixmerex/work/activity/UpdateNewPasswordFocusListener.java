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
        // On every change, including loss of focus, oldPasswordTip goes INVISIBLE and keeps its
        // space. On focus it is then set GONE.
        activity.oldPasswordTip.setVisibility(View.INVISIBLE);
        if (enabled) {
            activity.errorTip.setVisibility(View.GONE);
            activity.oldPasswordTip.setVisibility(View.GONE);
            activity.newPasswordTip.setVisibility(View.VISIBLE);
            activity.confirmTip.setVisibility(View.GONE);
        }
    }
}
