/*
 * Shows a construction node's procedures as buttons, one per ConstructionNodeInfo, plus one
 * trailing review button at index procedures.size(). Each procedure's status picks its check icon,
 * colour and click behaviour, while nodeStatus picks the trailing button's label and whether it
 * can submit. The listener classes in this package read and write the adapter's package-private
 * fields. They set clickedPosition and selectedProcedureId, call notifyDataSetChanged so the
 * highlight is redrawn, and call back into showSwitchDialog, openNewMessage and
 * showFirstUseDialog. setProcedures and setJumpNum do not notify the view, so callers refresh it
 * themselves.
 */
package com.ixmerex.work.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.activity.ConstructionActivity;
import com.ixmerex.work.activity.NewMessageActivity;
import com.ixmerex.work.holder.ProcedureViewHolder;
import com.ixmerex.work.info.ConstructionNodeInfo;
import com.ixmerex.work.info.ProjectMainInfo;

import java.util.List;

public class ConstructionProcedureAdapter extends RecyclerView.Adapter<ProcedureViewHolder> {
	ConstructionActivity activity;
	/**
	 * Position whose row gets ProcedureSelectListener instead of its normal click; -1, restored by
	 * removeJumpNum, means no such row.
	 */
	private int jumpNum = -1;
	/**
	 * Set by the load and select listeners; once it is not -1, it overrides highlightPosition for
	 * every row bound afterwards.
	 */
	int clickedPosition = -1;
	/**
	 * Row drawn with the pressed background. Binding sets it at each status-1 row it meets, so
	 * until a click it marks the last status-1 row bound.
	 */
	private int highlightPosition = -1;
	private ProjectMainInfo projectInfo;
	private List<ConstructionNodeInfo> procedures;
	/**
	 * Procedure id of the row last loaded or opened for a new message.
	 */
	public String selectedProcedureId;
	String trendId;
	private int nodeStatus;

	public ConstructionProcedureAdapter(ConstructionActivity activity, String trendid, ProjectMainInfo projectInfo) {
		this.activity = activity;
		this.trendId = trendid;
		this.projectInfo = projectInfo;
	}

	public int getNodeStatus(){
		return nodeStatus;
	}

	public void setNodeStatus(int nodeStatus){
		this.nodeStatus = nodeStatus;
	}

	public void setProcedures(List<ConstructionNodeInfo> procedures) {
		this.procedures = procedures;
	}

	public List<ConstructionNodeInfo> getProcedures() {
		return procedures;
	}

	public void setJumpNum(int jumpNum) {
		this.jumpNum = jumpNum;
	}

	public void removeJumpNum() {
		jumpNum = -1;
	}

	@Override
	public int getItemCount() {
		// Adds one row for the review button; a null list shows nothing. For example, three
		// procedures give four rows, the last at position 3.
		return procedures == null ? 0 : procedures.size() + 1;
	}

	@Override
	public void onBindViewHolder(final ProcedureViewHolder holder, final int position) {
		// With an empty list the count is still one, and this guard leaves that row as inflated.
		if (procedures.size() != 0) {
			// Cleared first, so a recycled holder keeps no long press from a finished row.
			holder.procedureLayout.setOnLongClickListener(null);
			if (position != procedures.size() || procedures.size() == 0) {
				final ConstructionNodeInfo info = procedures.get(position);
				holder.procedureImage.setVisibility(View.VISIBLE);
				holder.btnConstruction.setText(info.nodeName);
				// Status 1 draws an orange check and claims the highlight, status 2 draws a green
				// check with a long press for a new message, and status 0 draws a grey check.
				if (info.status == 1) {
					highlightPosition = position;
					holder.procedureImage.setImageResource(R.mipmap.icon_dagou_chengse);
					holder.btnConstruction.setTextColor(activity.getResources().getColor(R.color.manage_num));
				} else if (info.status == 2) {
					holder.procedureImage.setImageResource(R.mipmap.icon_dagou_green);
					holder.btnConstruction.setTextColor(activity.getResources().getColor(R.color.gongxu_done));
					holder.procedureLayout.setOnLongClickListener(new ProcedureLongClickListener(this, position, info));
				} else if (info.status == 0) {
					holder.btnConstruction.setTextColor(activity.getResources().getColor(R.color.gongxu_notStart));
					holder.procedureImage.setImageResource(R.mipmap.icon_dagou_huise);
				}
				// The highlight is decided after the status branch, so a status-1 row bound here
				// counts as highlighted unless a click has moved the highlight.
				if (clickedPosition != -1) {
					highlightPosition = clickedPosition;
				}
				if (position == highlightPosition) {
					holder.procedureLayout.setBackgroundResource(R.mipmap.daohang_bg_pressed);
				} else {
					holder.procedureLayout.setBackgroundResource(R.mipmap.daohang_bg_normal);
				}
				// 每次选中的跳转后发生的情况
				if (position == jumpNum) {
					// The jump row takes precedence over status, so even a not-started row is
					// clickable while it is jumpNum.
					holder.procedureLayout.setOnClickListener(new ProcedureSelectListener(this, position, info));
				} else if ((info.status == 2) || (info.status == 1)) {
					holder.procedureLayout.setOnClickListener(new ProcedureLoadListener(this, info, position));
				} else {
					// Clearing the listener keeps a recycled holder from carrying a click into a
					// not-started row.
					holder.procedureLayout.setOnClickListener(null);
				}
			} else {
				holder.procedureImage.setVisibility(View.GONE);
				// A recycled holder keeps no click from a procedure row; only submit sets one below.
				holder.procedureLayout.setOnClickListener(null);
				// Trailing button: 0 shows "提交审核" (submit for review) disabled; 1 shows the same
				// label, enabled only when the last procedure has status 1; 2 shows "等待审核"
				// (awaiting review); 4 shows "审核不通过" (rejected); any other value shows "审核通过"
				// (approved).
				if (getNodeStatus() == 0) {
					holder.btnConstruction.setText("提交审核");
					holder.btnConstruction
							.setTextColor(activity.getResources().getColor(R.color.gongxu_notStart));
					holder.procedureLayout.setBackgroundResource(R.mipmap.daohang_bg_normal);

				} else if (getNodeStatus() == 1) {
					holder.btnConstruction.setText("提交审核");
					// Submission needs the last procedure at status 1; for example, statuses [2,
					// 2, 1] enable it and [2, 1, 0] do not.
					if (procedures.get(procedures.size() - 1).status == 1) {
						holder.btnConstruction.setTextColor(activity.getResources().getColor(R.color.manage_num));
						holder.procedureLayout.setBackgroundResource(R.drawable.btn_gongxu_select);
						holder.procedureLayout.setOnClickListener(new ProcedureSubmitListener(this));
					} else {
						holder.procedureLayout.setOnClickListener(null);
					}
				}else if(getNodeStatus() == 2){
					holder.btnConstruction.setText("等待审核");
					holder.btnConstruction
							.setTextColor(activity.getResources().getColor(R.color.gongxu_notStart));
					holder.procedureLayout.setBackgroundResource(R.mipmap.daohang_bg_unused);
				}else if(getNodeStatus() == 4){
					holder.btnConstruction.setText("审核不通过");
					holder.btnConstruction
							.setTextColor(activity.getResources().getColor(R.color.gongxu_notStart));
					holder.procedureLayout.setBackgroundResource(R.mipmap.daohang_bg_unused);
				}else{
					holder.btnConstruction.setText("审核通过");
					holder.btnConstruction
							.setTextColor(activity.getResources().getColor(R.color.gongxu_notStart));
					holder.procedureLayout.setBackgroundResource(R.mipmap.daohang_bg_unused);
				}
			}
		}
	}

	@Override
	public ProcedureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(activity, R.layout.construction_button, null);
		return new ProcedureViewHolder(view);
	}

	/**
	 * actionTag 0 asks to switch to the named procedure, and any other tag asks to submit the
	 * named node for owner review; in both cases the confirm button runs JumpConfirmListener.
	 */
	void showSwitchDialog(int actionTag, String gongxuState) {
		AlertDialog dlg = new AlertDialog.Builder(activity).create();
		// show() comes before setContentView because an AlertDialog installs its own content when
		// first shown, which would replace a layout set earlier. setCancelable(false) leaves the
		// two buttons as the only way to close it.
		dlg.show();
		dlg.setCancelable(false);
		Window window = dlg.getWindow();
		window.setContentView(R.layout.newdialog);
		ImageView icon = (ImageView) window.findViewById(R.id.iv_icon);
		TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
		tvSure.setText(activity.getResources().getString(R.string.sure));
		tvSure.setBackgroundResource(R.drawable.btn_sure_jiedong);
		TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
		tvCancel.setText(activity.getResources().getString(R.string.cancel));
		tvCancel.setBackgroundResource(R.drawable.btn_cancel_jiedong);
		TextView tvContent = (TextView) window.findViewById(R.id.tv_content);
		TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
		if (actionTag == 0) {
			icon.setImageResource(R.mipmap.icon_tongzhi);
			tvTitle.setText(activity.getResources().getString(R.string.process_switching));
			tvContent.setText(activity.getResources().getString(R.string.is_process_switching) + '"' + gongxuState
					+ '"');
		} else {
			icon.setImageResource(R.mipmap.icon_ok);
			tvTitle.setText(activity.getResources().getString(R.string.submitted_owner_review));
			tvContent.setText(activity.getResources().getString(R.string.whether_mark) + gongxuState
					+ activity.getResources().getString(R.string.all_submitted_owner_review));
		}
		tvContent.setGravity(Gravity.CENTER);
		tvSure.setOnClickListener(new JumpConfirmListener(this, dlg));
		tvCancel.setOnClickListener(new DialogCancelListener(this, dlg));
	}

	/**
	 * Records the procedure as selected and opens NewMessageActivity with the project, a
	 * "node->procedure" label and the id read back from the list at position; the result returns
	 * under REQUEST_CODE_UPDATE.
	 */
	void openNewMessage(int position, ConstructionNodeInfo info) {
		selectedProcedureId = info.procedureId;
		Intent intent = new Intent(activity, NewMessageActivity.class);
		intent.putExtra("ProjectMainInfo", projectInfo);
		intent.putExtra("curConstructFlowName", activity.nodeName + "->" + info.nodeName);
		intent.putExtra("procedureId", procedures.get(position).procedureId);
		activity.startActivityForResult(intent, ConstructionActivity.REQUEST_CODE_UPDATE);
	}

	/**
	 * Not cancelable and with only a confirm button, so leaving it through that button stores the
	 * flag and opens the new-message screen.
	 */
	final void showFirstUseDialog(final int position, final ConstructionNodeInfo info) {
		AlertDialog dlg = new AlertDialog.Builder(activity).create();
		dlg.show();
		dlg.setCancelable(false);
		Window window = dlg.getWindow();
		window.setContentView(R.layout.firstusedialog);
		TextView sure = (TextView) window.findViewById(R.id.tv_sure);
		sure.setBackgroundResource(R.drawable.btn_sure_jiedong);
		sure.setOnClickListener(new FirstUseConfirmListener(this, position, info, dlg));
	}
}
