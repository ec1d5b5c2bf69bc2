/*
 * Focus listener for the confirm field on the update-password screen. The confirm icon and
 * underline are enabled only while that field has focus. Gaining focus also hides the error tip
 * and the other clear icons.
 */
package com.ixmerex.work.activity;

import android.view.View;

class UpdateConfirmFocusListener implements View.OnFocusChangeListener
{
    final UpdatePasswordActivity activity;
    
    UpdateConfirmFocusListener(final UpdatePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(final View view, final boolean enabled) {
        // Runs on both gain and loss of focus, so these two always follow the focus state.
        activity.confirmIcon.setEnabled(enabled);
        activity.confirmLine.setEnabled(enabled);
        // On focus only clearConfirmIcon shows; errorTip and the other clear icons are hidden.
        if (enabled) {
            activity.errorTip.setVisibility(View.GONE);
            activity.clearOldPasswordIcon.setVisibility(View.GONE);
            activity.clearNewPasswordIcon.setVisibility(View.GONE);
            activity.clearConfirmIcon.setVisibility(View.VISIBLE);
        }
    }
}
