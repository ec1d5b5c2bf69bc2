/*
 * Lets the user edit the construction staff list of an order, with a position, a name and a phone
 * number for each person. Each person is a row inside a DragLinearLayout, and one blank "add" row
 * always comes last; all rows are rebuilt from serviceStaffs whenever that list changes. Clicks,
 * text edits, swaps and dialog buttons go to small listener classes that are built with this
 * activity and can reach its package-private fields and methods. Server responses come back
 * through RETURN_Data, chosen by flag: pendingStaff carries the person being added or deleted from
 * the request to its response, and the list is then changed and redrawn. Leaving the page hands
 * the current list back to the caller as the result.
 */
package com.ixmerex.work.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.analytics.agent.AnalyticsAgent;
import com.ixmerex.work.R;
import com.ixmerex.work.info.BackView;
import com.ixmerex.work.info.ServiceStaff;
import com.ixmerex.work.util.PreferenceUtils;
import com.ixmerex.work.util.ToastUtils;
import com.ixmerex.work.widget.DragLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddConstructionPersonActivity extends BaseActivity {

    /**
     * The same key is used to read the incoming list from the start intent and to return the
     * edited list in finishWithResult, so the caller reads its result under the key it sent.
     */
    public static final String KEY_SERVICE_STAFF_LIST = "serviceStaffList";
    /**
     * Preference flag read with a default of true, so the first-use dialog keeps appearing until
     * something stores false under this key.
     */
    public static final String KEY_FIRST_USE = "is_first_use";

    private RelativeLayout layoutTopLeft;
    private ImageView backIcon;
    private TextView titleView;

    private ScrollView scrollView;
    private DragLinearLayout dragLayout;

    String orderNo;
    /**
     * Holds all staff shown on the page and is the only source the rows are built from; it is
     * never null after initIntent, but flag 5 in RETURN_Data replaces it with a new list.
     */
    List<ServiceStaff> serviceStaffs;
    /**
     * Set by the row focus listeners: true while any row input has focus and false when focus
     * leaves. A tap on the top-left back area checks it to decide between the confirm dialog and
     * leaving at once.
     */
    private boolean editing;
    // 当前行数
    private int staffCount;

    // 最后一行序号
    int lastSeq;
    // 是否正从服务器请求
    boolean requesting;
    // 即将新增、或删除
    ServiceStaff pendingStaff;
    // 待执行的键盘任务
    private Runnable pendingKeyboardRunnable;
    // “添加施工人员”视图
    private View addRowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_construction_person);

        // Order matters here: initIntent fills serviceStaffs before initData builds the rows from
        // it, and findID looks up the views before initListener and initData use them.
        initIntent();
        findID();
        initListener();
        initData();
        showFirstUseDialog();
    }

    /**
     * 页面启动，由此进入
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The page is reported under the class's simple name, and onPause ends that same name, so
        // each start is matched by an end.
        AnalyticsAgent.onPageStart(getClass().getSimpleName());
    }

    /**
     * 页面结束，由此离开
     */
    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void initIntent() {
        orderNo = getIntent().getStringExtra("order");
        serviceStaffs = (List<ServiceStaff>) getIntent().getSerializableExtra(KEY_SERVICE_STAFF_LIST);
        // With no list extra, getSerializableExtra returns null. An empty list is used instead, so
        // initData builds just the add row and later adds have a list to append to.
        if(serviceStaffs == null) {
            serviceStaffs = new ArrayList<ServiceStaff>();
        }
    }

    @Override
    protected void findID() {
        layoutTopLeft = (RelativeLayout) findViewById(R.id.rl_TopLeft);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setImageResource(R.mipmap.basic_icon_back);
        titleView = (TextView) findViewById(R.id.tv_Title);
        titleView.setText(getResources().getString(R.string.stuff));

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        dragLayout = (DragLinearLayout)findViewById(R.id.dragLinearLayout);
    }

    @Override
    public void initListener() {
        layoutTopLeft.setOnClickListener(this);
        // The drag layout is given the enclosing scroll view, and swaps are reported to
        // StaffViewSwapListener with this activity.
        dragLayout.setContainerScrollView(scrollView);
        dragLayout.setOnViewSwapListener(new StaffViewSwapListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.rl_TopLeft:
                // If a row input has focus, the user is asked to confirm before leaving; otherwise
                // the current list is returned at once.
                if (editing) {
                    showEditingDialog();
                } else {
                    finishWithResult();
                }
                break;
        }
    }

    /**
     * 首次使用对话框
     */
    private void showFirstUseDialog() {
        // Runs only while the first-use flag is true; with the default, a fresh install sees the
        // dialog.
        if(PreferenceUtils.getBoolean(this, KEY_FIRST_USE, true)) {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // show() comes before getWindow().setContentView so the dialog's window exists; the
            // custom layout then replaces the default AlertDialog content.
            dialog.show();
            // Not cancelable, so neither back nor a touch outside closes it; only the cancel
            // button's DisableFirstUseListener can act on it.
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            window.setContentView(R.layout.sgry_gui_dialog);
            Button cancel = (Button) window.findViewById(R.id.btn_cancel);

            cancel.setOnClickListener(new DisableFirstUseListener(this, dialog));
        }
    }

    /**
     * Checks the fields in a fixed order: position, name, phone not empty, then a phone format
     * check through ToastUtils.isMobileNO. The first failing field gets a toast and focus, and
     * null is returned. For example, with the position filled and the name blank, the name_Null
     * toast shows, the name input takes focus and the result is null. Only when all checks pass is
     * a new ServiceStaff returned, with just position, name and tel set.
     */
    final ServiceStaff validateStaff(EditText editTextPosition, EditText editTextName, EditText editTextTel) {
        String position = editTextPosition.getText().toString();
        String name = editTextName.getText().toString();
        String tel = editTextTel.getText().toString();

        if (TextUtils.isEmpty(position)) {
            ToastUtils.showToast(this, getResources().getString(R.string.work_Null), 0, 0);
            editTextPosition.requestFocus();
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, getResources().getString(R.string.name_Null), 0, 0);
            editTextName.requestFocus();
        } else if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToast(this, getResources().getString(R.string.phone_Null), 0, 0);
            editTextTel.requestFocus();
        } else if (!ToastUtils.isMobileNO(tel)) {
            ToastUtils.showToast(this, getResources().getString(R.string.phone_error), 0, 0);
            editTextTel.requestFocus();
        } else {
            ServiceStaff staff = new ServiceStaff();
            staff.position = position;
            staff.name = name;
            staff.tel = tel;
            return staff;
        }

        return null;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Row i is tagged with index i. lastSeq takes the seq of the last person only; with an
        // empty list the loop never runs and lastSeq keeps its previous value.
        for(int i = 0; i < serviceStaffs.size(); i++) {
            addStaffRow(i, serviceStaffs.get(i));
            if (i == serviceStaffs.size() -1) {
                lastSeq = serviceStaffs.get(i).seq;
            }
        }

        staffCount = serviceStaffs.size();
        // The add row is tagged with the count, the index just after the last staff row.
        addEmptyRow(staffCount, false);

        // 最多有六条施工人员
        if(staffCount == 6) {
            // At six people the add row is hidden, so the user cannot type in a seventh.
            addRowView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新施工人员列表
     */
    private void refreshStaffRows() {
        // Every row is removed and rebuilt from serviceStaffs, so the list has to be updated
        // before this is called.
        dragLayout.removeAllViews();
        for(int i = 0; i < serviceStaffs.size(); i++) {
            addStaffRow(i, serviceStaffs.get(i));
            if (i == serviceStaffs.size() -1) {
                lastSeq = serviceStaffs.get(i).seq;
            }
        }
        staffCount = serviceStaffs.size();
        addEmptyRow(staffCount, false);

        // 最多有六条施工人员
        if(staffCount == 6) {
            addRowView.setVisibility(View.GONE);
        } else {
            // Unlike initData, visibility is set in both branches, because after a delete the
            // count can drop below six and the freshly inflated add row must show again.
            addRowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加一个“添加”新施工人员的空行
     * @param rowIndex
     */
    private void addEmptyRow(int rowIndex, final boolean firstRow) {
        // A new view is inflated on each call and stored in addRowView, so the six-person check
        // always hides the most recent add row.
        addRowView = (LinearLayout) View.inflate(this, R.layout.add_constrution_person, null);
        LinearLayout view = (LinearLayout) addRowView;
        setRowIndex(view, rowIndex);
        LinearLayout contentLayout = (LinearLayout)view.findViewById(R.id.ll_content);
        final EditText editTextPosition = (EditText) view.findViewById(R.id.et_position);
        final EditText editTextName = (EditText) view.findViewById(R.id.et_name);
        final EditText editTextTel = (EditText) view.findViewById(R.id.et_tel);

        Button btnAdd = (Button) view.findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new AddStaffClickListener(this, editTextPosition, editTextName, editTextTel, view));
        // One listener serves all three inputs, so focus moving anywhere in this row updates the
        // shared row background and button look.
        NewRowFocusListener focusListener = new NewRowFocusListener(contentLayout, editTextPosition, editTextName, editTextTel, btnAdd);
        editTextPosition.setOnFocusChangeListener(focusListener);
        editTextName.setOnFocusChangeListener(focusListener);
        editTextTel.setOnFocusChangeListener(focusListener);

        // Added with plain addView, unlike staff rows, which use addDragView.
        dragLayout.addView(view);
    }

    /**
     * 添加一行施工人员
     * @param rowIndex
     * @param staff
     */
    private void addStaffRow(int rowIndex, final ServiceStaff staff) {
        // A null entry gets no row, so its index is skipped and the tags of the remaining rows
        // have a gap.
        if (staff != null) {
            View view = View.inflate(this, R.layout.item_construction_person, null);
            setRowIndex(view, rowIndex);
            LinearLayout contentLayout = (LinearLayout)view.findViewById(R.id.ll_content);
            final EditText editTextPosition = (EditText) view.findViewById(R.id.et_position);
            final EditText editTextName = (EditText) view.findViewById(R.id.et_name);
            final EditText editTextTel = (EditText) view.findViewById(R.id.et_tel);

            // The fields are filled before the text watchers are attached, so loading the stored
            // values does not fire the watchers.
            editTextPosition.setText(staff.position);
            editTextName.setText(staff.name);
            editTextTel.setText(staff.tel);

            // Each watcher is bound to the same staff object this row shows.
            editTextPosition.addTextChangedListener(new StaffPositionWatcher(this, staff));
            editTextName.addTextChangedListener(new StaffNameWatcher(this, staff));
            editTextTel.addTextChangedListener(new StaffPhoneWatcher(this, staff));

            Button del = (Button) view.findViewById(R.id.btn_del);
            del.setOnClickListener(new StaffSelectClickListener(this, staff));

            Button btnComfir = (Button) view.findViewById(R.id.btn_com_head);
            // The confirm button starts disabled; ExistingRowFocusListener turns it on only while
            // one of this row's inputs has focus.
            btnComfir.setEnabled(false);
            btnComfir.setOnClickListener(new SaveStaffClickListener(this, view, editTextPosition, editTextName, editTextTel, staff));

            ExistingRowFocusListener focusListener = new ExistingRowFocusListener(contentLayout, editTextPosition, editTextName, editTextTel, btnComfir);
            editTextPosition.setOnFocusChangeListener(focusListener);
            editTextName.setOnFocusChangeListener(focusListener);
            editTextTel.setOnFocusChangeListener(focusListener);

            // The row view is passed as both arguments of addDragView.
            dragLayout.addDragView(view, view);
        }
    }

    /**
     * 删除行对话框
     */
    void showDeleteDialog(final String staffId) {
        // As with the other dialogs, show() runs before setContentView; this one stays cancelable,
        // so back or an outside touch also closes it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.delete_cache_dialog);
        TextView delect = (TextView) window.findViewById(R.id.tv_delete_cache_msg);
        delect.setText(getResources().getString(R.string.makeSureDelect));

        Button cancel = (Button) window.findViewById(R.id.btn_cancel);
        Button confirm = (Button) window.findViewById(R.id.btn_comfir);
        //为按钮绑定点击事件监听器
        cancel.setOnClickListener(new AddPersonDismissListener(this, dialog));
        // The id of the person to delete is handed to the confirm listener; nothing is removed
        // until that listener acts.
        confirm.setOnClickListener(new DeleteStaffClickListener(this, dialog, staffId));
    }

    /**
     * 退出前提示对话框
     */
    private void showEditingDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.sgry_editing_dialog);

        Button cancel = (Button) window.findViewById(R.id.btn_cancel);
        Button confirm = (Button) window.findViewById(R.id.btn_comfir);
        cancel.setOnClickListener(new AddPersonDismissListener(this, dialog));
        confirm.setOnClickListener(new AddPersonConfirmListener(this, dialog));
    }

    /**
     * “添加”行焦点监听处理回调
     */
    class NewRowFocusListener implements View.OnFocusChangeListener {
        private LinearLayout contentLayout;
        private EditText positionInput;
        private EditText nameInput;
        private EditText phoneInput;
        private Button addButton;

        public NewRowFocusListener(LinearLayout contentLayout, EditText positionInput, EditText nameInput, EditText phoneInput, Button addButton) {
            this.contentLayout = contentLayout;
            this.positionInput = positionInput;
            this.nameInput = nameInput;
            this.phoneInput = phoneInput;
            this.addButton = addButton;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only this row's three inputs change the look; any other view passed in is ignored.
            if (v == positionInput || v == nameInput || v == phoneInput) {
                if (hasFocus) {
                    contentLayout.setBackgroundResource(R.mipmap.fankui_bg_pressed);
                    addButton.setBackgroundResource(R.mipmap.sgry_btn_add_pressed);
                    // editing belongs to the outer activity and is shared by every row's listener,
                    // so the most recent focus event from any row decides its value.
                    editing = true;
                } else {
                    contentLayout.setBackgroundResource(R.mipmap.fankui_bg_normal);
                    addButton.setBackgroundResource(R.mipmap.sgry_btn_add_normal);
                    editing = false;
                }
            }
        }
    }

    /**
     * 已有行焦点监听处理回调
     */
    class ExistingRowFocusListener implements View.OnFocusChangeListener {
        private LinearLayout contentLayout;
        private EditText positionInput;
        private EditText nameInput;
        private EditText phoneInput;
        private Button finishButton;

        public ExistingRowFocusListener(LinearLayout contentLayout, EditText positionInput, EditText nameInput, EditText phoneInput, Button finishButton) {
            this.contentLayout = contentLayout;
            this.positionInput = positionInput;
            this.nameInput = nameInput;
            this.phoneInput = phoneInput;
            this.finishButton = finishButton;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v == positionInput || v == nameInput || v == phoneInput) {
                if (hasFocus) {
                    contentLayout.setBackgroundResource(R.mipmap.fankui_bg_pressed);
                    // On focus the button is turned on, labelled as a finish button and given the
                    // done selector; on losing focus it goes back to a disabled, unlabelled icon.
                    finishButton.setEnabled(true);
                    finishButton.setText(getResources().getString(R.string.reset_btn_finish));
                    finishButton.setBackgroundResource(R.drawable.sgry_btn_done_selector);
                    editing = true;
                } else {
                    contentLayout.setBackgroundResource(R.mipmap.fankui_bg_normal);
                    finishButton.setEnabled(false);
                    finishButton.setText("");
                    finishButton.setBackgroundResource(R.mipmap.sgry_icon_zxpic);
                    editing = false;
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Row操作

    private void setRowIndex(View view, int index) {
        // The index is stored as the view's tag (boxed as Integer) and read back by getRowIndex.
        view.setTag(index);
    }

    private int getRowIndex(View view) {
        Object tag = view.getTag();
        // A view with no tag gives -1; any tagged view is unboxed back to an int.
        return tag == null ? -1 : (int) tag;
    }

    void setKeyboardVisible(View view, boolean showKeyboard) {
        // 取消上一个待执行的键盘任务，再投递新的任务
        if (showKeyboard) {
            // Only one keyboard task is pending at a time. For example, a show followed by a hide
            // before the queue runs ends with just the hide task.
            view.removeCallbacks(pendingKeyboardRunnable);
            pendingKeyboardRunnable = new ShowKeyboardRunnable(this, view);
            view.post(pendingKeyboardRunnable);
        } else {
            view.removeCallbacks(pendingKeyboardRunnable);
            pendingKeyboardRunnable = new HideKeyboardRunnable(this, view);
            view.post(pendingKeyboardRunnable);
        }
    }

    /**
     * 将施工人员列表返回给上一页
     */
    final void finishWithResult() {
        // The result is always RESULT_OK and holds the current list, whether or not anything
        // changed.
        Intent intent = new Intent();
        intent.putExtra(KEY_SERVICE_STAFF_LIST, (Serializable) serviceStaffs);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the list without checking editing, unlike the top-left
        // button; super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求回调
     */
    @Override
    public void RETURN_Data(String responseBody, int flag, boolean fromCache) {
        super.RETURN_Data(responseBody, flag, fromCache);
        // Cleared first for every flag, including flags with no case below.
        requesting = false;

        switch (flag) {
            // 保存数据到系统
            case 2:
                // Flag 2, add succeeded: the server's message field carries the new id.
                // pendingStaff must already hold the person being added, or the assignment here
                // throws.
                JSONObject jsonObject = JSON.parseObject(responseBody);
                BackView backView = jsonObject.getObject("backView", BackView.class);
                if (backView.status == 200) {
                    pendingStaff.id = backView.message;
                    // The person is appended to the end of the list only after the server accepts
                    // it; on any other status, only the server's message is shown.
                    serviceStaffs.add(pendingStaff);
                    refreshStaffRows();
                    ToastUtils.showToast(this, getResources().getString(R.string.success), 0, 0);
                } else {
                    ToastUtils.showToast(this, backView.message, 0, 0);
                }
                break;

            // 仅提示服务器返回的信息
            case 3:
                JSONObject jsonObject3 = JSON.parseObject(responseBody);
                BackView backView3 = jsonObject3.getObject("backView", BackView.class);
                ToastUtils.showToast(this, backView3.message, 0, 0);
                break;

            // 删除施工人员
            case 4:
                JSONObject jsonObject4 = JSON.parseObject(responseBody);
                BackView backView4 = jsonObject4.getObject("backView", BackView.class);
                if (backView4.status == 200) {
                    // List.remove(Object) matches by equals, so the person is removed only if
                    // pendingStaff matches an entry in the list; the server's message is shown
                    // whatever the status.
                    serviceStaffs.remove(pendingStaff);
                    refreshStaffRows();
                }
                ToastUtils.showToast(this, backView4.message, 0, 0);
                break;

            // 刷新整个列表
            case 5:
                JSONObject jsonObject5 = JSON.parseObject(responseBody);
                BackView backView5 = JSON.parseObject(jsonObject5.getJSONObject("backView").toString(), BackView.class);
                //成功
                if (backView5.status == 200) {
                    // On success the whole list is replaced by the server's serviceStaffList and
                    // every row is rebuilt; the previous list object is no longer referenced here.
                    serviceStaffs = JSON.parseArray(jsonObject5.getJSONArray("serviceStaffList").toString(), ServiceStaff.class);
                    refreshStaffRows();
                } else {
                    // Uses BaseActivity's shared toast, unlike the other cases, which call
                    // ToastUtils.
                    showToast(backView5.message);
                }
                break;
        }
    }
}
