/*
 * Stops ConstructionDetailsActivity's list refresh when it runs.
 */
package com.ixmerex.work.activity;

class RefreshDetailsTask implements Runnable {
    final ConstructionDetailsActivity activity;

    RefreshDetailsTask(ConstructionDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.stopListRefresh();
    }
}
