package com.ixmerex.work.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixmerex.work.util.ToastUtils;

class StaffItemClickListener implements AdapterView.OnItemClickListener
{
    final ProjectDetailsActivity activity;
    
    StaffItemClickListener(final ProjectDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The position indexes serviceStaffs directly, so serviceStaffs must line up with the adapter rows.
        // The tapped member's tel goes to ToastUtils.Call.
        if (activity.serviceStaffs != null && activity.serviceStaffs.size() > 0) {
            final String tel = activity.serviceStaffs.get(position).tel;
            ToastUtils.Call(activity, tel);
        }
    }
}
