/*
 * Feeds an expandable list of quantity items grouped by key. Each group row shows a one-based
 * number on a cycling badge, the key, the group total, and an arrow for its expanded state. Each
 * child row shows name, amount, quantity with units and an image, with striped backgrounds and an
 * optional left marker. Every count and lookup reads the groups list given to the constructor.
 * Child taps go to the project detail or the goods detail screen by type, through listeners that
 * use the adapter's context.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.info.QuantityGroup;
import com.ixmerex.work.info.QuantityInfo;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.ToastUtils;

import java.util.List;

/**
 * 功能：报量的expandable列表适配器
 */

public class QuantityAdapter extends BaseExpandableListAdapter {
    /**
     * Shared by all child image loads. It shows normal_pic while loading, for an empty URI and on
     * failure, caches in memory and on disk, applies EXIF orientation, and decodes as RGB_565 at 2
     * bytes per pixel.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.normal_pic).showImageForEmptyUri(R.mipmap.normal_pic).showImageOnFail(R.mipmap.normal_pic).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * Seven badges cycle by group position. Position 7 shows 8 and uses index 7 % 7 = 0, which is
     * num_bg_1.
     */
    private int[] numberBackgrounds = {R.mipmap.num_bg_1, R.mipmap.num_bg_2, R.mipmap.num_bg_3, R.mipmap.num_bg_4, R.mipmap.num_bg_5, R.mipmap.num_bg_6, R.mipmap.num_bg_7};
    /**
     * The click listeners also read this context to start the detail activities.
     */
    Context context;
    /**
     * 功能，分组的集合
     */
    private List<QuantityGroup> groups;

    /**
     * constructor
     *
     * @param groups  分组后的数据
     */
    public QuantityAdapter(Context context, List<QuantityGroup> groups) {
        this.context = context;
        // The list is stored as given; every count and lookup indexes into it, so it must not be
        // null.
        this.groups = groups;
    }

    /**
     * get the group list size
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * get the each group contain children size
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's children list must be non-null, or this count and the child lookups throw.
        return groups.get(groupPosition).children.size();
    }

    /**
     * get group
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * get the group each child
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return groups.get(groupPosition).children.get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        // All groups and children report id 0, which goes with hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Group View
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String key = groups.get(groupPosition).key;
        double groupPrice = groups.get(groupPosition).amount;
        QuantityGroupHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so layout params on the item root are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quantity_order_group, null);
            holder = new QuantityGroupHolder();
            holder.groupName = (TextView) convertView.findViewById(R.id.tv_quantity_group_name);
            holder.groupMoney = (TextView) convertView.findViewById(R.id.tv_group_money);
            holder.position = (TextView) convertView.findViewById(R.id.tv_postion);
            holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (QuantityGroupHolder) convertView.getTag();
        }
        // The number is one-based, so position 0 shows 1.
        holder.position.setText((groupPosition + 1) + "");

        holder.position.setBackgroundResource(numberBackgrounds[groupPosition % numberBackgrounds.length]);
        holder.groupName.setText(key);

        holder.groupMoney.setText("¥" + ToastUtils.decimalFormatForStr(groupPrice));
        // Both branches set the arrow on every bind, so a recycled group row always matches its
        // own expanded state.
        if (isExpanded) {
            holder.arrow.setBackgroundResource(R.mipmap.btn_shouqi);
        } else {
            holder.arrow.setBackgroundResource(R.mipmap.btn_zhankai_gongliao);
        }

        return convertView;
    }

    private class QuantityGroupHolder {
        private TextView groupName;
        private TextView position;
        private ImageView arrow;
        private TextView groupMoney;
    }

    /**
     * Child View
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        QuantityInfo projectInfo = groups.get(groupPosition).children.get(childPosition);
        QuantityChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_orders_item, null);
            holder = new QuantityChildHolder();
            holder.money = (TextView) convertView.findViewById(R.id.tv_projectMoney);
            holder.num = (TextView) convertView.findViewById(R.id.tv_projectNum);
            holder.name = (TextView) convertView.findViewById(R.id.tv_projectName);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_projectImg);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.ll_project);
            holder.leftLine = convertView.findViewById(R.id.view_left_line);
            convertView.setTag(holder);
        } else {
            holder = (QuantityChildHolder) convertView.getTag();
        }
        // Both branches set the visibility, so a recycled child row never keeps the marker state
        // of another item.
        if (projectInfo.isBind) {
            holder.leftLine.setVisibility(View.VISIBLE);
        } else {
            holder.leftLine.setVisibility(View.GONE);
        }
        // Stripes alternate by child index, even on project_bg and odd on white, and restart
        // within each group.
        if (childPosition % 2 == 0) {
            holder.layout.setBackgroundResource(R.color.project_bg);
        } else {
            holder.layout.setBackgroundResource(R.color.white);
        }
        // type must be non-null. Only exactly "1" opens the project detail; any other value opens
        // goods detail. A new listener per bind points a recycled row at its current item.
        if (projectInfo.type.equals("1")) {
            holder.layout.setOnClickListener(new QuantityClickListener(this,projectInfo));
        } else {
            holder.layout.setOnClickListener(new GoodsClickListener(this,projectInfo));
        }

        holder.name.setText(projectInfo.name);
        holder.money.setText("¥" + ToastUtils.decimalFormatForStr(projectInfo.amount));
        // Whole quantities drop the decimal, so 3.0 shows as 3 plus units and 2.5 shows as 2.5
        // plus units. Values beyond int range clamp on the cast and so take the decimal branch.
        int intQ = (int) projectInfo.quantity;
        if (intQ - projectInfo.quantity == 0) {
            holder.num.setText(intQ + projectInfo.units);
        } else {
            holder.num.setText(projectInfo.quantity + projectInfo.units);
        }

        // Items with no image URL get the placeholder set directly, without a loader call.
        if (CommonUtils.isNull(projectInfo.imgUrl)) {
            holder.image.setImageResource(R.mipmap.normal_pic);
        } else {
            ImageLoader.getInstance().displayImage(projectInfo.imgUrl, holder.image, imageOptions);
        }
        return convertView;
    }


    /**
     * 子项不可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Tapping a child is handled by the row layout's own click listener, not by list
        // selection.
        return false;
    }

    private class QuantityChildHolder {
        private TextView name;
        private TextView num;
        private TextView money;
        private ImageView image;
        private RelativeLayout layout;
        private View leftLine;
    }
}
