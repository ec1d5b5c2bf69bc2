/*
 * Lists service staff as single text rows showing position, a full-width colon, then name, reusing
 * recycled rows through a holder stored in the view tag.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.info.ServiceStaff;

/**
 * 服务人员adapter
 */
public class ServiceStaffAdapter extends BaseListAdapter<ServiceStaff>{

    public ServiceStaffAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceStaff staff = (ServiceStaff) getItem(position);
        ServiceStaffHolder holder;

        if(convertView == null){
            // Inflated with the adapter's own context and no parent view.
            convertView = View.inflate(context, R.layout.item_servicestaff, null);
            holder = new ServiceStaffHolder();
            holder.staffText = (TextView) convertView.findViewById(R.id.tv_ServiceStaff);
            convertView.setTag(holder);
        }else {
            holder = (ServiceStaffHolder) convertView.getTag();
        }

        // A null position or name is concatenated as the text "null" instead of throwing.
        holder.staffText.setText(staff.position + "："+ staff.name);
        return convertView;
    }

    class ServiceStaffHolder{
        //人员职位与姓名
        private TextView staffText;
    }
}
