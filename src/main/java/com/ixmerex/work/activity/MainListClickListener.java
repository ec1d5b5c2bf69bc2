/*
 * Click listener on the main screen. A click allocates an empty list and does nothing else.
 */
package com.ixmerex.work.activity;

import android.view.View;

import java.util.ArrayList;

class MainListClickListener implements View.OnClickListener
{
    final ZzMainActivity activity;
    
    MainListClickListener(final ZzMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // The list is not stored anywhere, and the activity is not read.
        new ArrayList<String>();
    }
}
