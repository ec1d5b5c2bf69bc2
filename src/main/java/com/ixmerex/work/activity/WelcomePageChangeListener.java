/*
 * Page-change listener for the welcome pager that keeps the indicator dots in sync with the
 * current page.
 */
package com.ixmerex.work.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener
{
    final WelcomeActivity activity;
    
    WelcomePageChangeListener(final WelcomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(final int state) {
    }
    
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(final int position) {
        // Page 2 hides the dots. Every other page shows them with its own dot selected.
        if (position == 2) {
            activity.pointGroup.setVisibility(View.GONE);
        }
        else {
            activity.pointGroup.setVisibility(View.VISIBLE);
            activity.selectIndicator(position);
        }
    }
}
