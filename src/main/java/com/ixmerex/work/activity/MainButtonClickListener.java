/*
 * Click listener on the main screen that opens the activity's photo chooser.
 */
package com.ixmerex.work.activity;

import android.view.View;

/**
 * Holds the activity reference and calls its showPhotoChooser on every click.
 */
class MainButtonClickListener implements View.OnClickListener
{
    final ZzMainActivity activity;
    
    MainButtonClickListener(final ZzMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        activity.showPhotoChooser();
    }
}
