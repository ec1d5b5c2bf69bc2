/*
 * Keeps the activity's serviceStaffs list and its seq values in step with the drag layout's
 * reported swap, then sends only the moved staff to the server.
 */
package com.ixmerex.work.activity;

import android.view.View;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ServiceStaff;
import com.ixmerex.work.widget.DragLinearLayout;

/**
 * A dragged row was released at another's place (once per drag): the dragged staff moves there and
 * takes its seq, the ones in between shift one place towards where it was, and the dragged one's
 * new seq is sent. The reply (flag 5) replaces the list with the server's order, which is the same.
 */
class StaffViewSwapListener implements DragLinearLayout.OnViewSwapListener
{
    final AddConstructionPersonActivity activity;

    StaffViewSwapListener(final AddConstructionPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwap(final View firstView, final int firstPosition, final View secondView, final int secondPosition) {
        final ServiceStaff first = activity.serviceStaffs.get(firstPosition);
        // step points from the target back toward the source: a move down (first < second) gives
        // -1 and a move up gives +1.
        final int seq = activity.serviceStaffs.get(secondPosition).seq, step = firstPosition < secondPosition ? -1 : 1;
        // Example with seqs 1,2,3,4 and index 1 dragged to 3: indexes 3 and 2 drop to 3 and 2, the
        // dragged one takes 4, and after the move the list reads 1,2,3,4 again.
        for (int i = secondPosition; i != firstPosition; i += step) {
            activity.serviceStaffs.get(i).seq += step;
        }
        first.seq = seq;
        // Removing first and then inserting at secondPosition puts the staff at the target index
        // of the shortened list, matching the view order.
        activity.serviceStaffs.add(secondPosition, activity.serviceStaffs.remove(firstPosition));
        AppConfig.serviceApi.updateServiceStaffSort(activity, first);
    }
}
