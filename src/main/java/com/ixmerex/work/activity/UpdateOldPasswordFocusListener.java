/*
 * Focus listener for the old-password field on the update-password screen. The icon and underline
 * are enabled only while the field has focus. Gaining focus hides the error tip and shows only
 * that field's clear icon.
 */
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
        // Runs on both gain and loss of focus. The visibility changes below happen only on gain.
        activity.oldPasswordIcon.setEnabled(enabled);
        activity.oldPasswordLine.setEnabled(enabled);
        // On focus only clearOldPasswordIcon shows; errorTip and the other clear icons are hidden.
        if (enabled) {
            activity.errorTip.setVisibility(View.GONE);
            activity.clearOldPasswordIcon.setVisibility(View.VISIBLE);
            activity.clearNewPasswordIcon.setVisibility(View.GONE);
            activity.clearConfirmIcon.setVisibility(View.GONE);
        }
    }
}
