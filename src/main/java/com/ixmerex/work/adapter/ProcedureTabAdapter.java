/*
 * Shows procedure names as a row of tab buttons, highlighting the selected one and choosing left,
 * center or right artwork by position. A tap goes to ProcedureTabClickListener, which stores the
 * new selection and batch here and asks the server for that procedure's materials.
 */
package com.ixmerex.work.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixmerex.work.R;
import com.ixmerex.work.activity.NewMaterialListActivity;
import com.ixmerex.work.holder.OrderBatchViewHolder;

import java.util.List;

/**
 * 工序材料切换
 */
public class ProcedureTabAdapter extends RecyclerView.Adapter<OrderBatchViewHolder> {
	NewMaterialListActivity activity;
	/**
	 * Index of the last tapped tab, set by ProcedureTabClickListener.
	 */
	private int batch;

	private List<String> procedures;
	/**
	 * Last selection that was not -1, so setting selectedIndex to -1 keeps the earlier tab
	 * highlighted.
	 */
	private int selectedIndexCache = -1;
	/**
	 * Written by ProcedureTabClickListener and read on each bind; starts on the first tab.
	 */
	public int selectedIndex = 0;
	String orderId;

	public ProcedureTabAdapter(NewMaterialListActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	public void setProcedures(List<String> procedures) {
		this.procedures = procedures;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// A list that has not been set yet counts as empty.
		return null == procedures ? 0 : procedures.size();
	}

	@Override
	public void onBindViewHolder(final OrderBatchViewHolder holder, final int position) {
		if (procedures.size() == 0)
			return;
		if (selectedIndex != -1) {
			selectedIndexCache = selectedIndex;
		}
		if (position == selectedIndexCache) {
			holder.orderBatchNum.setTextColor(activity.getResources().getColor(R.color.white));
			// The ends use edge artwork: with 3 tabs, 0 is left, 2 is right and 1 is center. A
			// single tab takes the left artwork because position 0 is tested first.
			if (position == 0) {
				holder.orderBatchNum.setBackgroundResource(R.mipmap.btn_tab_left_pressed);
			} else if (position == procedures.size() - 1) {
				holder.orderBatchNum.setBackgroundResource(R.mipmap.btn_tab_right_pressed);
			} else {
				holder.orderBatchNum.setBackgroundResource(R.mipmap.btn_tab_center_pressed);
			}
		} else {
			holder.orderBatchNum.setTextColor(activity.getResources().getColor(R.color.manage_num));
			if (position == 0) {
				holder.orderBatchNum.setBackgroundResource(R.mipmap.btn_tab_left_normal);
			} else if (position == procedures.size() - 1) {
				holder.orderBatchNum.setBackgroundResource(R.mipmap.btn_tab_right_normal);
			} else {
				holder.orderBatchNum.setBackgroundResource(R.mipmap.btn_tab_center_normal);
			}
		}
		String num = procedures.get(position);
		holder.orderBatchNum.setText(num);
		holder.orderBatchNum.setOnClickListener(new ProcedureTabClickListener(this, position));
	}

	@Override
	public OrderBatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(activity, R.layout.material_button, null);
		return new OrderBatchViewHolder(view);
	}

	public int getBatch() {
		return batch;
	}

	public void setBatch(int batch) {
		this.batch = batch;
	}
}
