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
        // Set on the confirm field: its icon and underline are enabled only while it has focus.
        activity.confirmPasswordIcon.setEnabled(enabled);
        activity.confirmPasswordLine.setEnabled(enabled);
        // On focus only its clear icon shows; the error prompt and the other clear icons are hidden.
        if (enabled) {
            activity.errorPrompt.setVisibility(View.GONE);
            activity.clearAccountIcon.setVisibility(View.GONE);
            activity.clearPasswordIcon.setVisibility(View.GONE);
            activity.clearConfirmIcon.setVisibility(View.VISIBLE);
        }
    }
}
