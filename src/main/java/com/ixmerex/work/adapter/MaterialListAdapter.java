/*
 * Shows the materials of one procedure as rows the user can confirm or reject, and turns each
 * row's taps into changes on its CheckChildInfo. getView inflates a fresh row and restores the
 * dagou or dacha state and reason text from the info. By inspectionStatus it then either wires
 * DagouCheckListener and DachaCheckListener or shows a locked result. The listeners share this
 * adapter's InputMethodManager to open and close the keyboard, and GoodsDetailClickListener uses
 * its activity to open item details. Edited state lives only in the info objects, so the item list
 * holds the results.
 */
package com.ixmerex.work.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.activity.NewMaterialListActivity;
import com.ixmerex.work.info.CheckChildInfo;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.ToastUtils;

/**
 * 材料确认Adapter
 */
public class MaterialListAdapter extends BaseListAdapter<CheckChildInfo> {
	/**
	 * Owning screen; used for resources and by GoodsDetailClickListener to start the detail
	 * screen.
	 */
	NewMaterialListActivity activity;
	/**
	 * Shared by the dagou and dacha listeners to show and hide the keyboard for the reason field.
	 */
	InputMethodManager inputMethodManager;
	/**
	 * Shows the placeholder while loading, for an empty address and on failure; RGB_565 uses 2
	 * bytes per pixel instead of 4.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.normal_pic)
			.showImageForEmptyUri(R.mipmap.normal_pic)
			.showImageOnFail(R.mipmap.normal_pic).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public MaterialListAdapter(NewMaterialListActivity activity) {
		super(activity);
		this.activity = activity;
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CheckChildInfo info = items.get(position);
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material, parent, false);
		TextView tv_productMoney = (TextView) view
				.findViewById(R.id.tv_productMoney);
		TextView tv_productName = (TextView) view
				.findViewById(R.id.tv_productName);
		TextView tv_productNum = (TextView) view.findViewById(R.id.tv_productNum);
		TextView tv_product_check = (TextView) view
				.findViewById(R.id.tv_product_check);
		ImageView iv_productImg = (ImageView) view
				.findViewById(R.id.iv_productImg);
		LinearLayout ll_project = (LinearLayout) view
				.findViewById(R.id.ll_project);
		final CheckBox btn_dagou = (CheckBox) view.findViewById(R.id.btn_dagou);
		final CheckBox btn_dacha = (CheckBox) view.findViewById(R.id.btn_dacha);
		final EditText ev_reason = (EditText) view.findViewById(R.id.ev_reason);
		final LinearLayout ll_reason = (LinearLayout) view
				.findViewById(R.id.ll_reason);
		final ImageView iv_line = (ImageView) view.findViewById(R.id.iv_line);

		// Attached before setText below, so restoring the remark runs the watcher and stores it
		// back trimmed.
		ev_reason.addTextChangedListener(new MaterialRemarkWatcher(this, ev_reason, info));

		// "01" is what DagouCheckListener sets and "02" what DachaCheckListener sets; any other
		// value leaves both boxes unchecked here.
		if (!CommonUtils.isNull(info.status)) {
			if (info.status.equals("01")) {
				btn_dagou.setChecked(true);
			} else if (info.status.equals("02")) {
				btn_dacha.setChecked(true);
			}
		}
		// The reason panel is shown only when the item has a non-empty remark, whatever its check
		// state.
		if (CommonUtils.isNull(info.remark)) {
			ll_reason.setVisibility(View.GONE);
			iv_line.setVisibility(View.GONE);
		} else {
			ll_reason.setVisibility(View.VISIBLE);
			iv_line.setVisibility(View.VISIBLE);
			ev_reason.setText(info.remark);
		}

		ll_project.setOnClickListener(new GoodsDetailClickListener(this, info));

		ImageLoader.getInstance().displayImage(info.goodsPic, iv_productImg, displayOptions);
		tv_productName.setText(info.goodsName);

		// Whole quantities drop the decimal: 3.0 gives num 3 and shows "3" plus the unit, while
		// 2.5 gives num 2, a difference of -0.5, and shows "2.5".
		int num = (int) info.quantity;
		if (num - info.quantity == 0.0F) {
			tv_productNum.setText(num + info.goodsUnits);
		}else {
			tv_productNum.setText(info.quantity + info.goodsUnits);
		}
		tv_productMoney.setText("¥" + ToastUtils.decimalFormatForStr( info.totalPrice));
		//确认状态 00未确认 01已确认
		if (info.inspectionStatus.equals("00")) {
			tv_product_check.setText(activity.getResources().getString(R.string.unconfirmed));
			btn_dacha.setVisibility(View.VISIBLE);
			btn_dacha.setClickable(true);
			btn_dagou.setClickable(true);
			btn_dagou.setVisibility(View.VISIBLE);
			tv_product_check.setTextColor(activity.getResources().getColor(R.color.no_sure));
			// Only unconfirmed items get click listeners; the dagouCheck and dachaCheck flags then
			// override the checked state set from status above.
			btn_dagou.setOnClickListener(new DagouCheckListener(this, info, btn_dacha, ll_reason, iv_line, ev_reason, btn_dagou));
			btn_dagou.setChecked(info.dagouCheck);
			btn_dacha.setOnClickListener(new DachaCheckListener(this, info, btn_dagou, btn_dacha, ll_reason, iv_line, ev_reason));
			btn_dacha.setChecked(info.dachaCheck);
		}else if (info.inspectionStatus.equals("01")) {
			tv_product_check.setText(activity.getResources().getString(R.string.confirmed));
			// Confirmed items keep only the dagou box, as a mark that cannot be clicked.
			btn_dacha.setVisibility(View.GONE);
			btn_dagou.setVisibility(View.VISIBLE);
			btn_dagou.setClickable(false);
			tv_product_check.setTextColor(activity.getResources().getColor(R.color.c_project_check));
		}else {
			// Any other inspectionStatus shows only the dacha box, locked, together with the
			// stored reason text.
			tv_product_check.setText(activity.getResources().getString(R.string.ixmerex_intervention));
			btn_dacha.setVisibility(View.VISIBLE);
			btn_dacha.setClickable(false);
			btn_dagou.setVisibility(View.GONE);
			ev_reason.setText(info.remark);
			tv_product_check.setTextColor(activity.getResources().getColor(R.color.progress_bg));
		}
		return view;
	}
}
