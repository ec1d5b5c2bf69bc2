/*
 * Binds reply rows for a detail screen, each with an avatar, name, relative time, a horizontal
 * strip of images, and text in which "[n]" markers become inline emoji pictures. getView reuses
 * views through a tagged holder and rebuilds every part of a row on each bind, so a recycled row
 * keeps nothing from its earlier item. Reply text goes through parseFaceByText, which uses toInt
 * for the marker numbers. Tapping a row's reply area hands the adapter and that row's item to
 * ReplyClickListener.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.activity.ConstructionDetailsActivity;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ConstructionDetailsReplyInfo;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.RoundedBitmapDisplayer;
import com.ixmerex.work.widget.XListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConstructionDetailsReplyAdapter extends BaseListAdapter<ConstructionDetailsReplyInfo> {

    /**
     * Used for every avatar load: it caches in memory and on disk, honours EXIF rotation, decodes
     * as RGB_565 (two bytes per pixel, no alpha) and draws the image rounded.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer()).build();
    /**
     * Matches one bracketed run of digits such as "[12]" and captures the digits as group 1.
     */
    private static Pattern facePattern = Pattern.compile("\\[{1}([0-9]\\d*)\\]{1}");
    private XListView listView;
    private EditText commentInput;
    ConstructionDetailsActivity activity;
    /**
     * Passed on to ReplyClickListener as the "trendid" extra.
     */
    String trendId;

    public ConstructionDetailsReplyAdapter(ConstructionDetailsActivity context, String trendId) {
        super(context);
        this.activity = context;
        this.trendId = trendId;
    }

    public void setEditText(EditText editText, XListView list) {
        this.commentInput = editText;
        this.listView = list;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ConstructionDetailsReplyInfo viewInfo = items.get(position);
        DetailsReplyViewHolder viewHolder = null;
        // Child views are looked up only when a row is first inflated; recycled rows get them back
        // from the holder stored as the view's tag.
        if (null == view) {
            viewHolder = new DetailsReplyViewHolder();
            view = View.inflate(activity, R.layout.item_message_details, null);
            viewHolder.avatar = (ImageView) view.findViewById(R.id.iv_head);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.replyLayout = (RelativeLayout) view.findViewById(R.id.rl_reply);
            viewHolder.imageList = (RecyclerView) view.findViewById(R.id.recyclerview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DetailsReplyViewHolder) view.getTag();
        }
        // 头像
        if (!CommonUtils.isNull(viewInfo.replyHead)) {
            // The first configured suffix is appended to the head URL before loading.
            ImageLoader.getInstance().displayImage(viewInfo.replyHead + AppConfig.IMAGE_SUFFIXES[0], viewHolder.avatar, imageOptions);
        } else {
            // Without a head image, only types "51" and "1" set a fixed avatar; any other type
            // shows none, so a recycled row drops the previous avatar.
            ImageLoader.getInstance().displayImage(null, viewHolder.avatar, imageOptions);
            if (viewInfo.type != null) {
                if (viewInfo.type.equals("51")) {
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.moren_touxiang, viewHolder.avatar, imageOptions);
                } else if (viewInfo.type.equals("1")) {
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.login_tx_moren, viewHolder.avatar, imageOptions);
                }
            }
        }
        // A fresh layout manager and image adapter are set on every bind, so a recycled row never
        // shows the previous item's pictures.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        HorizontalImageAdapter imageAdapter = new HorizontalImageAdapter(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.imageList.setLayoutManager(layoutManager);
        viewHolder.imageList.setAdapter(imageAdapter);
        // Only a null urls value hides the strip; any non-null list keeps it visible.
        if (viewInfo.urls != null) {
            viewHolder.imageList.setVisibility(View.VISIBLE);
            imageAdapter.addToLast(viewInfo.urls);
        } else {
            viewHolder.imageList.setVisibility(View.GONE);
        }
        // 发表人
        viewHolder.nameView.setText(viewInfo.replyerName);
        // 时间
        viewHolder.timeView.setText(CommonUtils.getAboveTime(viewInfo.createTime,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        SpannableStringBuilder contentSSB;
        // A reply to someone is prefixed with "回复了" (replied to), the target name and a full-width
        // colon before emoji parsing, so markers in the content are still converted.
        if (CommonUtils.isNull(viewInfo.prevReplyerName)) {
            // 内容
            contentSSB = parseFaceByText(activity, viewInfo.content);
        } else {
            String replyContent = "回复了" + viewInfo.prevReplyerName + "：" + viewInfo.content;
            contentSSB = SpannableStringBuilder.valueOf(parseFaceByText(activity, replyContent));
        }
        viewHolder.contentView.setText(contentSSB);
        // 回复按钮
        viewHolder.replyLayout.setOnClickListener(new ReplyClickListener(this, viewInfo));
        return view;
    }

    /**
     * Holds the child views of one inflated row and is stored as that row's tag.
     */
    class DetailsReplyViewHolder {
        public ImageView avatar;
        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
        public RecyclerView imageList;
        public RelativeLayout replyLayout;
    }

    /**
     * 将内容转换成SpannableStringBuilder
     */
    public SpannableStringBuilder parseFaceByText(Context context, String text) {
        // Spans are laid over the original text: each matched "[n]" keeps its characters but is
        // drawn as a 35 by 35 pixel emoji aligned to the line bottom.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        Matcher matcher = facePattern.matcher(text);
        while (matcher.find()) {
            int position = toInt(matcher.group(1));
            // Marker numbers map to array indexes: 66 to 101 drop by one, numbers above 102 drop
            // by two, and 102 or anything below 66 stays. For example, "[70]" uses index 69,
            // "[110]" uses index 108 and "[5]" uses index 5.
            if (position > 65 && position < 102)
                position--;
            else if (position > 102) {
                position = position - 2;
            }
            try {
                int icon = FaceAdapter.getImageIds()[position];
                Drawable emoji = context.getResources().getDrawable(icon);
                emoji.setBounds(0, 0, 35, 35);
                ImageSpan span = new ImageSpan(emoji, DynamicDrawableSpan.ALIGN_BOTTOM);
                ssb.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                continue;
            }
        }
        return ssb;
    }

    /**
     * Turns the captured group into an int; a null group gives 0.
     */
    public int toInt(Object obj) {
        if (obj != null)
            return toInt(obj.toString(), 0);
        return 0;
    }

    /**
     * Returns defaultValue for any text Integer.parseInt rejects, including digit runs too long
     * for an int, so an oversized marker maps to index 0.
     */
    public int toInt(String obj, int defaultValue) {
        try {
            return Integer.parseInt(obj);
        } catch (Exception e) {
        }
        return defaultValue;
    }
}
