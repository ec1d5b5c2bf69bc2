/*
 * Background job that clears the app cache. It brackets the work with two handler messages, so the
 * settings screen can show progress and then the result.
 */
package com.ixmerex.work.activity;

import com.ixmerex.work.util.CacheUtils;

class ClearCacheRunnable implements Runnable
{
    final ClearCacheConfirmListener owner;
    
    ClearCacheRunnable(final ClearCacheConfirmListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // what=21 shows the clearing-in-progress toast. It is sent before the deletion starts.
        owner.activity.handler.sendEmptyMessage(21);
        CacheUtils.deleteCache(owner.activity);
        try {
            // Holds the finished message back at least one second after the deletion returns.
            Thread.sleep(1000L);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        // what=22 shows the cleaned toast and resets the cache size label.
        owner.activity.handler.sendEmptyMessage(22);
    }
}
