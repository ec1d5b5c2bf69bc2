/*
 * Runnable that shows the soft keyboard for a given view when it is posted. It does nothing if the
 * input method service is not available.
 */
package com.ixmerex.work.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable
{
    final AddConstructionPersonActivity activity;
    final View view;
    
    ShowKeyboardRunnable(final AddConstructionPersonActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void run() {
        final InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            // showSoftInput works on the view itself, so the view should be attached and able to
            // take focus when this runs.
            inputMethodManager.showSoftInput(view, 0);
        }
    }
}
