package com.ixmerex.work.activity;

import android.view.View;

import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ServiceStaff;
import com.ixmerex.work.widget.DragLinearLayout;

import java.util.Collections;

/**
 * A dragged row was released over another (once per drag): the two staff swap places and seq
 * numbers, and the dragged one's new seq is sent. The reply (flag 5) replaces the list with the
 * server's order, which is the same.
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
        final ServiceStaff second = activity.serviceStaffs.get(secondPosition);
        final int seq = first.seq;
        first.seq = second.seq;
        second.seq = seq;
        Collections.swap(activity.serviceStaffs, firstPosition, secondPosition);
        AppConfig.serviceApi.updateServiceStaffSort(activity, first);
    }
}
