/*
 * Runnable that hides the soft keyboard for the window of the given view. It runs when it is
 * posted, and it does nothing if the input method service is not available.
 */
package com.ixmerex.work.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardRunnable implements Runnable
{
    final AddConstructionPersonActivity activity;
    final View view;
    
    HideKeyboardRunnable(final AddConstructionPersonActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void run() {
        final InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            // The keyboard is looked up by the view's window token, so the view must be attached
            // to a window when this runs.
            inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        }
    }
}
