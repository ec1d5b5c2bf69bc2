/*
 * Binds ProjectMainInfo rows for finished projects into item_completed_project views, reusing
 * recycled rows through a CompletedProjectHolder kept in the view tag. Each bind loads the
 * rendering image and fills the name, a day-count text and the cycle length. It also fills a
 * finish date computed as start time plus mainInfo.day, and a status label chosen from the numeric
 * status. The current process is always shown as the "not" text. Both date helpers parse one zoned
 * pattern and return an empty string when parsing fails.
 */
package com.ixmerex.work.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.info.ProjectMainInfo;
import com.ixmerex.work.util.CommonUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CompletedProjectAdapter extends BaseListAdapter<ProjectMainInfo> {

    public CompletedProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectMainInfo mainInfo = items.get(position);
        CompletedProjectHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_completed_project, parent, false);
            holder = new CompletedProjectHolder();
            holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            holder.days = (TextView) convertView.findViewById(R.id.days);
            // The view is hidden once, at inflation. Later binds still set its text, but nothing
            // here makes it visible again.
            holder.days.setVisibility(View.GONE);
            holder.predictTime = (TextView) convertView.findViewById(R.id.predict_time);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.expectedCompletionTime = (TextView) convertView.findViewById(R.id.expected_completion_time);
            holder.curConstructFlowName = (TextView) convertView.findViewById(R.id.cur_construct_flow_name);
            holder.projectImage = (ImageView) convertView.findViewById(R.id.iv_project);
            convertView.setTag(holder);
        } else {
            holder = (CompletedProjectHolder) convertView.getTag();
        }
        // The rendering URL is passed to the loader as is, whereas ProjectAdapter first appends a
        // size suffix.
        ImageLoader.getInstance().displayImage(mainInfo.rendering, holder.projectImage);
        holder.itemName.setText(mainInfo.itemName);
        // Status 1 means not started, so the day count is skipped even when a start time is
        // present.
        if (mainInfo.status ==1) {
            holder.days.setText(getContext().getResources().getString(R.string.unstart));
        }else {
            holder.days.setText(getDaysSinceStart(mainInfo.startTime));
        }
        // mainInfo.day is both the cycle length shown here and the number of days added to the
        // start for the finish date.
        holder.predictTime.setText(getContext().getResources().getString(R.string.project_time) + mainInfo.day + getContext().getResources().getString(R.string.day));
        holder.expectedCompletionTime.setText(getFinishDay(mainInfo.startTime, mainInfo.day));
        //已完工项目不显示当前工序
        holder.curConstructFlowName.setText(getContext().getResources().getString(R.string.not));

        // A status outside 1–4 matches no case, so a recycled row keeps the status text of the row
        // it showed before.
        switch (mainInfo.status) {
            case 1://未开始
                String notStart = getContext().getResources().getString(R.string.unstart);
                holder.status.setText(notStart);
                break;
            case 2://已开工
                String under = getContext().getResources().getString(R.string.under_construction);
                holder.status.setText(under);
                break;

            case 3://已完工
                String finish = getContext().getResources().getString(R.string.Completed);
                holder.status.setText(finish);
                break;
            case 4://订单异常
                String abnormal = getContext().getResources().getString(R.string.orderError);
                holder.status.setText(abnormal);
                break;
        }

        return convertView;
    }

    /**
     * 从项目开始日期到现在为止的工程天数
     * @param startDate 项目开始日期
     * @return 工程天数如开始日期为空则未开工
     */
    @SuppressLint("SimpleDateFormat")
    private String getDaysSinceStart(String startDate) {
        String days;
        // When CommonUtils.isNull rejects the start, the method returns the not-started text
        // before any parsing.
        if(CommonUtils.isNull(startDate)){
            days = getContext().getResources().getString(R.string.unstart);
            return days;
        }
        Date currentDate = new Date();//当前日期
        Date startTime = null;//项目开始日期
        long day = 0;//项目至今工程天数
        // The text must match the date, time, milliseconds and zone fields. Anything else throws
        // ParseException, and the method then returns an empty string.
        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        try {
            startTime = dfs.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // This counts whole elapsed days with truncating division. For example, 36 hours is
        // 129,600,000 / 86,400,000 = 1, shown as day 1, and anything under 24 hours gives 0.
        day = (currentDate.getTime() - startTime.getTime()) / (1000 * 60 * 60 * 24);
        // The count is negative only when the start is a full day or more ahead. A start 12 hours
        // ahead truncates to 0 and is shown as day 0.
        if(day < 0){
            days = getContext().getResources().getString(R.string.unstart);
            return  days;
        }
        days = getContext().getResources().getString(R.string.the_first) + day + getContext().getResources().getString(R.string.day);
        return days;
    }

    /**
     * 得到项目完成日期
     *
     * @param startDate 项目开始日期
     * @param total     一共有多少天
     * @return 　项目结束的日期
     */
    @SuppressLint("SimpleDateFormat")
    public String getFinishDay(String startDate, int total) {
        String finishDay;
        // With no start time, the method returns the not-specified text instead of a date.
        if(CommonUtils.isNull(startDate)){
            finishDay = getContext().getResources().getString(R.string.not_specified_start_date);
            return finishDay;
        }
        Date startTime = null;
        // Both the calendar and the formatters use the device's default time zone, so the finish
        // date is the local calendar day of the parsed instant.
        GregorianCalendar gc = new GregorianCalendar();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        try {
            startTime = df.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        gc.setTime(startTime);
        // Adds total days across month and year ends.
        gc.add(Calendar.DATE, total);
        // The time of day is dropped, and only the local date is returned.
        finishDay = dfs.format(gc.getTime());
        return finishDay;
    }

    /**
     * Caches the row's views so a recycled convertView skips findViewById. It is attached with
     * setTag when the row is first inflated.
     */
    private class CompletedProjectHolder {
        TextView itemName;//小区名称
        TextView days;//工程进行的天数
        TextView predictTime;//工程项目的周期
        TextView status;//项目进行的状态
        TextView expectedCompletionTime;//预计完成时间
        TextView curConstructFlowName;// 当前工序
        ImageView projectImage;//项目效果图
    }

}
