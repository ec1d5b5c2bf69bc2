/*
 * Click listener for the welcome screen's start button. It records that the app has been used,
 * commits that value, and then closes the welcome screen.
 */
package com.ixmerex.work.activity;

import android.view.View;

class WelcomeStartClickListener implements View.OnClickListener
{
    final WelcomeActivity activity;
    
    WelcomeStartClickListener(final WelcomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        activity.setShareValue("IS_APP_USED", true);
        // Committed before finish, so IS_APP_USED is stored as true once the screen closes.
        activity.setCommit();
        activity.finish();
    }
}
