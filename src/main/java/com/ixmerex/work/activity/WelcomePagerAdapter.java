/*
 * Adapter for the welcome pager that serves views from the activity's pages list. Each page's key
 * object is the view itself.
 */
package com.ixmerex.work.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class WelcomePagerAdapter extends PagerAdapter
{
    final WelcomeActivity activity;
    
    WelcomePagerAdapter(final WelcomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // Identity comparison, which works because instantiateItem returns the page view as its
        // key.
        return view == object;
    }
    
    @Override
    public int getCount() {
        // The page count comes from the activity's list, so the list has to stay in step with the
        // pager.
        return activity.pages.size();
    }
    
    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int position) {
        ((ViewPager)viewGroup).addView(activity.pages.get(position), 0);
        // The same view that was just added is returned as this position's key.
        return activity.pages.get(position);
    }
    
    @Override
    public void destroyItem(final ViewGroup viewGroup, final int position, final Object object) {
        ((ViewPager)viewGroup).removeView(activity.pages.get(position));
    }
}
