/*
 * Builds one list row per CheckChildInfo for process inspection, showing its picture, name, price,
 * quantity, a check box and a remark field. Each row gets a CheckChildClickListener on the box and
 * a CheckChildRemarkWatcher on the remark. Both write back into the same info object, so the item
 * list carries the user's choices. The remark map and the select-all box are passed in by the
 * caller and shared with those helpers.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.info.CheckChildInfo;
import com.ixmerex.work.util.CommonUtils;

/**
 * 工序验收子Adapter
 */

public class CheckChildAdapter extends BaseListAdapter<CheckChildInfo> {
	/**
	 * Remarks keyed by info.position; filled by CheckChildRemarkWatcher and owned by the caller
	 * that passed it in.
	 */
	SparseArray<String> remarks;
	/**
	 * Shared select-all box; CheckChildClickListener unchecks it whenever any single item is
	 * unchecked.
	 */
	CheckBox allCheckBox;

	public CheckChildAdapter(Context context, CheckBox allCheckBox,
			SparseArray<String> remarks) {
		super(context);
		this.allCheckBox = allCheckBox;
		this.remarks = remarks;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckChildInfo info = (CheckChildInfo) getItem(position);
		// The item's own remark, kept by the watcher; a fresh row is inflated on every call.
		String remark = info.remark;
		View view = View.inflate(context, R.layout.item_fragment_check_child_three,
				null);
		CheckBox cb_check = (CheckBox) view.findViewById(R.id.cb_check);
		ImageView iv_projectImg = (ImageView) view
				.findViewById(R.id.iv_projectImg);
		TextView tv_projectName = (TextView) view
				.findViewById(R.id.tv_projectName);
		TextView tv_projectMoney = (TextView) view
				.findViewById(R.id.tv_projectMoney);
		TextView tv_projectNum = (TextView) view
				.findViewById(R.id.tv_projectNum);
		final EditText message_edit = (EditText) view
				.findViewById(R.id.message_edit);

		// Set before the watcher is attached, so the loaded remark is not written into remarks.
		message_edit.setText(remark);
		cb_check.setOnClickListener(new CheckChildClickListener(this, info,
				cb_check, position));
		// A null or empty picture address shows the bundled placeholder instead of going through
		// ImageLoader.
		if (CommonUtils.isNull(info.goodsPic)) {
			iv_projectImg.setImageResource(R.mipmap.normal_pic);
		} else {
			ImageLoader.getInstance().displayImage(info.goodsPic,
					iv_projectImg);
		}

		cb_check.setChecked(info.isCheck);
		tv_projectName.setText(info.goodsName);
		tv_projectMoney.setText("¥" + info.totalPrice);
		tv_projectNum.setText(info.quantity + info.goodsUnits);
		message_edit.addTextChangedListener(new CheckChildRemarkWatcher(this, message_edit, info));
		return view;
	}
}
