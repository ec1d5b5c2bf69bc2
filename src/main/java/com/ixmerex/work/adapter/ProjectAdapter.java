/*
 * Binds ProjectMainInfo rows for current projects into item_project views, reusing recycled rows
 * through a ProjectHolder kept in the view tag. Each bind asks for a size-suffixed rendering URL
 * and fills name, day count, cycle length, finish date and current process name. It picks a status
 * label from the numeric status and wires the camera icon to ProjectClickListener. Unlike the
 * completed list, the cycle comes from predictTime and the day count is one-based. Both date
 * helpers return an empty string when the start text fails to parse.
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
import com.ixmerex.work.util.ImageSuffixUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ProjectAdapter extends BaseListAdapter<ProjectMainInfo> {

    private int imageSize; //图片尺寸,拼接到图片地址的后缀中

    public ProjectAdapter(Context context, int imageSize) {
        super(context);
        this.imageSize = imageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectMainInfo mainInfo = items.get(position);
        ProjectHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project, parent, false);
            holder = new ProjectHolder();
            holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            holder.days = (TextView) convertView.findViewById(R.id.days);
            holder.predictTime = (TextView) convertView.findViewById(R.id.predict_time);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.expectedCompletionTime = (TextView) convertView.findViewById(R.id.expected_completion_time);
            holder.curConstructFlowName = (TextView) convertView.findViewById(R.id.cur_construct_flow_name);
            holder.cameraIcon = (ImageView) convertView.findViewById(R.id.camera);
            holder.projectImage = (ImageView)convertView.findViewById(R.id.iv_project);
            convertView.setTag(holder);
        } else {
            holder = (ProjectHolder) convertView.getTag();
        }

        // If the suffix builder throws IllegalStateException, the exception is swallowed and url
        // stays null, so displayImage receives null.
        String url = null;
        try {
            url = ImageSuffixUtils.appendUrlwithImageSuffix(mainInfo.rendering, imageSize);
        }catch (IllegalStateException e){

        }

        ImageLoader.getInstance().displayImage(url, holder.projectImage);
        holder.itemName.setText(mainInfo.itemName);

        // Status 1 shows the not_at_the text and skips the date math, even when a start time
        // exists.
        if (mainInfo.status ==1) {
            holder.days.setText(parent.getContext().getResources().getString(R.string.not_at_the));
        }else {
            holder.days.setText(getDaysSinceStart(mainInfo.startTime));
        }
        // The cycle label shows mainInfo.predictTime, the same count the finish date below adds.
        holder.predictTime.setText("(" + parent.getContext().getResources().getString(R.string.project_time) + mainInfo.predictTime + parent.getContext().getResources().getString(R.string.day) + ")");
        holder.expectedCompletionTime.setText(getFinishDay(mainInfo.startTime, mainInfo.predictTime));
        // Unlike CompletedProjectAdapter, the current process name comes from the data.
        holder.curConstructFlowName.setText(mainInfo.curConstructFlowName);

        // A status outside 1–4 matches no case, so a recycled row keeps its earlier status text.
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
                String finish = getContext().getResources().getString(R.string.finish);
                holder.status.setText(finish);
                break;
            case 4://订单异常
                String abnormal = getContext().getResources().getString(R.string.orderError);
                holder.status.setText(abnormal);
                break;
        }
        //跳转到消息页面
        holder.cameraIcon.setOnClickListener(new ProjectClickListener(this,mainInfo));
        return convertView;
    }

    /**
     * 从项目开始日期到现在为止的工程天数
     * @param startDate 项目开始日期
     * @return 工程天数如开始日期为空则未开始
     */
    @SuppressLint("SimpleDateFormat")
    private String getDaysSinceStart(String startDate) {
        String days;
        // This path returns the literal 未开始, while the negative-count path below uses the
        // not_at_the resource.
        if(CommonUtils.isNull(startDate)){
            days = "未开始";
            return days;
        }
        Date currentDate = new Date();//当前日期
        Date startTime = null;//项目开始日期
        long day = 0;//项目至今工程天数
        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        try {
            startTime = dfs.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // Counts whole elapsed days with truncating division; 36 hours gives 1, which becomes day
        // 2 after the one-based shift below.
        day = (currentDate.getTime() - startTime.getTime()) / (1000 * 60 * 60 * 24);
        // The count is negative only when the start is a full day or more ahead. A start less than
        // a day ahead truncates to 0 and shows as day 1.
        if(day < 0){
            days = context.getResources().getString(R.string.not_at_the);
            return  days;
        }
        // The display is one-based: on the start day itself, 0 elapsed days shows as day 1.
        days = context.getResources().getString(R.string.the_first) + (day + 1) + context.getResources().getString(R.string.day);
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
            finishDay = context.getResources().getString(R.string.not_specified_start_date);
            return finishDay;
        }
        Date startTime = null;
        GregorianCalendar gc = new GregorianCalendar();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        try {
            startTime = df.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // The calendar and formatters use the device's default zone, so the result is the local
        // calendar day.
        gc.setTime(startTime);
        // This adds total days and rolls over month and year ends. Only yyyy-MM-dd is kept.
        gc.add(Calendar.DATE, total);
        finishDay = dfs.format(gc.getTime());
        return finishDay;
    }

    /**
     * Holds the row's views and is set as the tag at inflation. The camera icon gets a new
     * listener on every bind, so a recycled row always carries the current row's info.
     */
    private class ProjectHolder {
        TextView itemName;//小区名称
        TextView days;//工程进行的天数
        TextView predictTime;//工程项目的周期
        TextView status;//项目进行的状态
        TextView expectedCompletionTime;//预计完成时间
        TextView curConstructFlowName;// 当前工序
        ImageView cameraIcon;//相机按钮
        ImageView projectImage;//项目效果图
    }

}
