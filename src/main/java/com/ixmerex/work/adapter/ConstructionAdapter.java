/*
 * Builds each trend row of the construction timeline: node name, bracketed date, content, day
 * count and relative send time. Each row also holds a nested photo grid and a nested reply list,
 * each with its own new child adapter. Every call inflates a fresh item_construction view instead
 * of reusing convertView. Tapping the row opens the trend's detail screen and the reply button
 * opens the comment screen; both listeners read the adapter's activity and sequence. The single
 * sequence value, set through setSeq, picks the same node icon for all rows.
 */
package com.ixmerex.work.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.activity.ConstructionActivity;
import com.ixmerex.work.info.ConstructionNodeTrendInfo;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.widget.NoScrollGridView;
import com.ixmerex.work.widget.NoScrollListView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class ConstructionAdapter extends BaseListAdapter<ConstructionNodeTrendInfo> {
    /**
     * This index into icons is shared by every row, and ConstructionClickListener also passes it
     * to the detail screen.
     */
    int sequence;
    /**
     * There are eight icons, so sequence must be 0 to 7 or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] icons = {R.mipmap.small_icon_zhunbei, R.mipmap.small_icon_chaigai, R.mipmap.small_icon_shuidian,R.mipmap.small_icon_nimu, R.mipmap.small_icon_tushi,R.mipmap.small_icon_anzhuang, R.mipmap.small_icon_ruanshi,R.mipmap.small_icon_ruzhu};
    /**
     * Typed as ConstructionActivity so the click listeners can call startActivityForResult and
     * overridePendingTransition on it.
     */
    ConstructionActivity activity;

    public ConstructionAdapter(ConstructionActivity context) {
        super(context);
        activity=context;
    }

    public void setSeq(int seq){
        sequence=seq;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ConstructionNodeTrendInfo trendInfo = (ConstructionNodeTrendInfo) getItem(position);
        // convertView is replaced by a new inflation, so the nested adapters and listeners are
        // rebuilt on every bind.
        convertView =  View.inflate(activity, R.layout.item_construction, null);
        //整条item布局
        final LinearLayout allBlock = (LinearLayout)convertView.findViewById(R.id.ll_all_block);
        //工序节点
        TextView nodeName = (TextView)convertView.findViewById(R.id.tv_gongxu);
        //工程天数
        TextView dayText = (TextView)convertView.findViewById(R.id.tv_Day);
        //工程内容
        TextView ConstructionContents = (TextView)convertView.findViewById(R.id.tv_trendContents);
        //回复的listview
        NoScrollListView replyList = (NoScrollListView)convertView.findViewById(R.id.lv_Reply);
        //分割线
        LinearLayout lineLayout = (LinearLayout)convertView.findViewById(R.id.linearlayout) ;
        //工序日期
        TextView dateText = (TextView)convertView.findViewById(R.id.tv_date);
        NoScrollGridView imageGridView = (NoScrollGridView)convertView.findViewById(R.id.gv_main);
        TextView headTimeText = (TextView)convertView.findViewById(R.id.tv_head_time);
        //回复按钮
        ImageView btnPinglun = (ImageView)convertView.findViewById(R.id.btn_pinglun);
        //满意度
        TextView tv_yizan = (TextView)convertView.findViewById(R.id.tv_yizan);

        ImageView iconView = (ImageView)convertView.findViewById(R.id.iv_icon);
        //工序图标
        iconView.setImageResource(icons[sequence]);

        nodeName.setText(trendInfo.nodeName);
        // Shows only month and day in parentheses, in the form (MM.dd); a time that does not parse
        // shows nothing.
        dateText.setText(getFormatDate(trendInfo.createTime));
        ConstructionContents.setText(trendInfo.content);
        //距离开工天数
        dayText.setText(activity.getResources().getString(R.string.the_first)+ trendInfo.createDay +activity.getResources().getString(R.string.day));
        //发送时间
        headTimeText.setText(CommonUtils.getAboveTime(trendInfo.createTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        // Each bind gets a new PhotoAdapter, which is filled below only when the trend has image
        // URLs.
        PhotoAdapter photoAdapter = new PhotoAdapter(activity);
        imageGridView.setAdapter(photoAdapter);
        ConstructionReplyAdapter adapter = new ConstructionReplyAdapter(activity);
        replyList.setAdapter(adapter);
        // The reply adapter receives both this trend's replies and its id, tying each nested list
        // to its own trend.
        adapter.setDataList(trendInfo.replyList);
        adapter.setTrendid(trendInfo.id);

        List<String> urls = trendInfo.urls;
        // With no URLs the grid is hidden. Otherwise it is shown, the URLs are appended to the new
        // adapter, and a refresh is triggered.
        if (CommonUtils.isNull(urls)) {
            imageGridView.setVisibility(View.GONE);
        }else{
            imageGridView.setVisibility(View.VISIBLE);
            photoAdapter.addToLast(urls);
            photoAdapter.notifyDataSetChanged();
        }

        //进到回复详情
        allBlock.setOnClickListener(new ConstructionClickListener(this,trendInfo));
        //进入评论页面
        btnPinglun.setOnClickListener(new CommentClickListener(this,trendInfo));

        // A satisfaction of 0 hides the liked label; any other value, negative included, shows it.
        if (trendInfo.satisfaction == 0) {
            tv_yizan.setVisibility(View.GONE);
        }else {
            tv_yizan.setVisibility(View.VISIBLE);
        }

        return convertView;
    }



    /**
     * 格式化时间
     * @param time 原始时间
     * @return 格式化后的时间
     */
    public String getFormatDate(String time){
        Date date = null;
        // The text is parsed with the zoned pattern and reformatted in the device's zone. An
        // instant on month 3, day 5 renders as (03.05).
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        DateFormat dfs = new SimpleDateFormat("MM.dd");
        try {
            date = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return "(" + dfs.format(date) + ")";
    }

    class ConstructionHolder {
        //工序日期
        public TextView dateText;
        //工序图标
        public ImageView iconView;
        //工序节点
        public TextView nodeName;
        //工程开工天数
        public TextView dayText;
        //工程内容
        public TextView contentText ;
        //图片gridView
        public NoScrollGridView imageGrid;
        //回复内容的List
        public NoScrollListView replyList;
        //排版UI
        public LinearLayout lineLayout;
        //点击进行回复的按钮
        public Button commentButton;
        //信息时间
        public TextView headTime;
        //整条条目的布局
        public LinearLayout allBlock;
    }



    /**
     * 根据日期得到开工的第几天
     * @param time 发送日期
     * @return 工程开始第几天
     */
    public String getDayNum(String time){
        // Whole days from time to now, by truncating division. There is no negative check, so a
        // time two full days ahead yields day -2, and unparsable text returns an empty string.
        Date createdTime = null;
        Date currentTime = new Date();
        long day = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        try {
            createdTime = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        day = (currentTime.getTime() - createdTime.getTime()) / (1000 * 60 * 60 * 24);
        return activity.getResources().getString(R.string.the_first)+day+ activity.getResources().getString(R.string.day);
    }

}
