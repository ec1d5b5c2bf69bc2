/*
 * Binds comment rows for a trend on a construction screen: a coloured name followed by a colon,
 * reply text with "[n]" markers drawn as emoji, and an optional horizontal strip of images. Views
 * are reused through a tagged holder, and every bind rewrites the name, text, images and reply
 * click, so a recycled row shows only its new item. The trend id comes from setTrendid and is read
 * by ReplyCommentClickListener when a row's reply area is tapped.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.activity.ConstructionActivity;
import com.ixmerex.work.info.ConstructionReplyInfo;
import com.ixmerex.work.util.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConstructionReplyAdapter extends BaseListAdapter<ConstructionReplyInfo> {
    String trendId;
    /**
     * Matches a bracketed number such as "[8]" and captures the digits.
     */
    private static Pattern facePattern = Pattern.compile("\\[{1}([0-9]\\d*)\\]{1}");
    ConstructionActivity activity;

    public ConstructionReplyAdapter(ConstructionActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Stores the trend id that each reply click passes to CommentActivity; until it is called,
     * that extra is null.
     */
    public void setTrendid(String trendId) {
        this.trendId = trendId;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ConstructionReplyInfo info = items.get(position);
        ReplyViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ReplyViewHolder();
            view = View.inflate(activity, R.layout.item_construction_item_reply, null);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_reply);
            viewHolder.imageList = (RecyclerView) view.findViewById(R.id.recyclerview);
            viewHolder.replyLayout = (RelativeLayout) view.findViewById(R.id.rl_reply);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ReplyViewHolder) view.getTag();
        }
        // The appended full-width colon is what parseFaceByTextName uses as the end of the
        // coloured span.
        SpannableStringBuilder name = parseFaceByTextName(activity, info.replyerName + "：");
        viewHolder.nameView.setText(name);
        // A reply to someone reads "回复了" (replied to), that name, a full-width colon and the
        // content; parseFaceByText then colours that name.
        String content = CommonUtils.isNull(info.prevReplyerName) ? info.content : "回复了" + info.prevReplyerName + "：" + info.content;
        SpannableStringBuilder contentSSB = parseFaceByText(activity, content);
        viewHolder.contentView.setText(contentSSB);
        // The layout manager is replaced on every bind, whether or not images follow.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.imageList.setLayoutManager(layoutManager);
        viewHolder.replyLayout.setOnClickListener(new ReplyCommentClickListener(this, info));
        // With images, a new adapter is built for this row; without them, the adapter is cleared
        // as well as hidden, so a recycled row drops its old pictures.
        if(!CommonUtils.isNull(info.urls)){
            viewHolder.imageList.setVisibility(View.VISIBLE);
            HorizontalImageAdapter adapter = new HorizontalImageAdapter(activity);
            viewHolder.imageList.setAdapter(adapter);
            adapter.addToLast(info.urls);
        }else{
            viewHolder.imageList.setAdapter(null);
            viewHolder.imageList.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 将内容转换成SpannableStringBuilder
     */
    public SpannableStringBuilder parseFaceByText(Context context, String text) {
        // Each matched marker keeps its characters and is covered by a 35 by 35 pixel image span
        // aligned to the line bottom.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        Matcher matcher = facePattern.matcher(text);
        while (matcher.find()) {
            int position = toInt(matcher.group(1));
            // Numbers 66 to 101 drop by one, numbers above 102 drop by two, and 102 or anything
            // below 66 is unchanged; for example, "[100]" reads index 99 and "[104]" reads index
            // 102.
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
        // Colours the target name: start 3 is the prefix length, end is the first full-width
        // colon. "回复了A：hi" colours "A"; a text without that colon stays uncoloured.
        if (text.startsWith("回复了") && text.contains("：")) {
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the colour too.
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.setting_update)), 3, text.indexOf("："),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    class ReplyViewHolder {
        public TextView nameView;
        public TextView contentView;
        public RelativeLayout replyLayout;
        public RecyclerView imageList;
    }

    public int toInt(Object obj) {
        // A null group gives 0; text that is not an int, including digit runs too long for one,
        // also gives 0 through the second overload.
        if (obj != null)
            return toInt(obj.toString(), 0);
        return 0;
    }

    public int toInt(String obj, int defaultValue) {
        try {
            return Integer.parseInt(obj);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Colours everything before the first full-width colon. The text must contain one, since
     * indexOf would return -1 and make the span end invalid.
     */
    public SpannableStringBuilder parseFaceByTextName(Context context, String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.setting_update)), 0,
                text.indexOf("："), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }
}
