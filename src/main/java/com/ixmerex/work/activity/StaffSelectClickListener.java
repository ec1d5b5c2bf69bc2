/*
 * Click listener for one existing staff entry on the add-person screen. It marks that entry as
 * pending and opens the delete dialog for its id.
 */
package com.ixmerex.work.activity;

import android.view.View;

import com.ixmerex.work.info.ServiceStaff;

class StaffSelectClickListener implements View.OnClickListener
{
    final AddConstructionPersonActivity activity;
    final ServiceStaff staff;
    
    StaffSelectClickListener(final AddConstructionPersonActivity activity, final ServiceStaff staff) {
        this.activity = activity;
        this.staff = staff;
    }
    
    @Override
    public void onClick(final View view) {
        // Ignored while a request is in flight, so pendingStaff is not replaced during an add or
        // delete.
        if (!activity.requesting) {
            activity.pendingStaff = null;
            activity.pendingStaff = staff;
            activity.showDeleteDialog(staff.id);
        }
    }
}
