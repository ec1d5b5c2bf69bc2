/*
 * Fills list rows that show one construction stage each, using a holder stored in the row's tag so
 * recycled rows skip the view lookups. Each item's numeric status picks the icon, the label text
 * and the label color. The completion date appears only for finished items, and getFormatDate cuts
 * the stored timestamp down to its day.
 */
package com.ixmerex.work.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.info.ConstructionProgressInfo;
import com.ixmerex.work.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConstructionProgressAdapter extends BaseListAdapter<ConstructionProgressInfo> {

    public ConstructionProgressAdapter(Context context) {
        super(context);
    }

    /**
     * Indexed by row position, not by status, so the icon depends on the stage's place in the
     * list. There are eight entries.
     */
    public final int[] iconResIds = new int[]{
            R.mipmap.small_icon_zhunbei, R.mipmap.small_icon_chaigai,
            R.mipmap.small_icon_shuidian, R.mipmap.small_icon_nimu,
            R.mipmap.small_icon_tushi, R.mipmap.small_icon_anzhuang,
            R.mipmap.small_icon_ruanshi, R.mipmap.small_icon_ruzhu};

    private class  ProgressViewHolder {
        ImageView icon;
        TextView step;
        TextView status;
        TextView time;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgressViewHolder holder;
        ConstructionProgressInfo item = items.get(position);
        // A new row is inflated and its holder attached only when there is no view to reuse.
        // Otherwise the holder saved in the tag is reused.
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_construction_progress,parent,false);
            holder = new ProgressViewHolder();
            holder.icon = (ImageView)convertView.findViewById(R.id.image);
            holder.step = (TextView) convertView.findViewById(R.id.step);
            holder.status = (TextView) convertView.findViewById(R.id.progress_status);
            holder.time = (TextView)convertView.findViewById(R.id.progress_time);
            convertView.setTag(holder);
        } else{
            holder = (ProgressViewHolder)convertView.getTag();
        }

        // Status 0 shows the neutral icon with an empty label. Statuses 1, 2 and 4 share the
        // highlight color with different text. Status 5 uses the same color as status 0.
        if(item.status == 0) { // 没开始
            holder.icon.setImageResource(R.mipmap.small_icon_moren_null);
            holder.step.setText("");
            holder.step.setTextColor(getContext().getResources().getColor(R.color.submit_jiedong));

        }else if (item.status == 1) { //施工中
            holder.icon.setImageResource(iconResIds[position]);
            holder.step.setText(getContext().getResources().getString(
                    R.string.processing));
            holder.step.setTextColor(getContext().getResources().getColor(R.color.manage_num));
        } else if (item.status == 2) { // 审查中
            holder.icon.setImageResource(iconResIds[position]);
            holder.step.setText(getContext().getResources().getString(
                    R.string.reviewstart));
            holder.step.setTextColor(getContext().getResources().getColor(R.color.manage_num));
        }else if (item.status == 4) { // 审查驳回
            holder.icon.setImageResource(iconResIds[position]);
            holder.step.setText(getContext().getResources().getString(
                    R.string.reviewfail));
            holder.step.setTextColor(getContext().getResources().getColor(R.color.manage_num));
        }else if (item.status == 5) { // 施工完成
            holder.icon.setImageResource(iconResIds[position]);
            holder.step.setText(getContext().getResources().getString(
                    R.string.finish_done));
            holder.step.setTextColor(getContext().getResources().getColor(R.color.submit_jiedong));
        }

        // The time shows only when the status is 5 and endTime is not empty. Otherwise the view is
        // GONE and takes no space.
        if (CommonUtils .isNull(item.endTime)  || item.status != 5) {
            holder.time.setVisibility(View.GONE);

        }else {
            holder.time.setVisibility(View.VISIBLE);
            String formateDate = getFormatDate(item.endTime);
            holder.time.setText(formateDate);
        }
        holder.status.setText(item.nodeName);

        if (position == items.size()) {
        }

        return convertView;
    }


    /**
     * Parses a timestamp made of date, 'T', time with milliseconds and a numeric zone such as
     * +0800, and returns only its yyyy-MM-dd part. Unparseable input returns an empty string.
     */
    @SuppressLint("SimpleDateFormat")
    public String getFormatDate(String time) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        SimpleDateFormat dayFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // The parsed instant is formatted in the device's default time zone, so the day can differ
        // from the date written in the input near midnight.
        time = dayFormatter.format(date);
        return time;
    }

}
