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
        // Set on the phone field: its icon and underline are enabled only while it has focus.
        activity.accountIcon.setEnabled(enabled);
        activity.accountLine.setEnabled(enabled);
        // On focus only its clear icon shows; the error prompt and the other clear icons are hidden.
        if (enabled) {
            activity.errorPrompt.setVisibility(View.GONE);
            activity.clearAccountIcon.setVisibility(View.VISIBLE);
            activity.clearPasswordIcon.setVisibility(View.GONE);
            activity.clearConfirmIcon.setVisibility(View.GONE);
        }
    }
}
