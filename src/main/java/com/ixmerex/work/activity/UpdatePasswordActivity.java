/*
 * Screen for changing the signed-in user's password. onCreate inflates the layout and looks up and
 * wires the views. The finish button runs check over the three inputs, and input that passes is
 * sent through serviceApi.updatePassword with the stored USER_ID and ACCOUNT values. The server's
 * reply comes back to RETURN_Data under request code updateCode, where its message is shown and a
 * status of 200 closes the screen. check fills the three password fields that the send reads, so
 * it must run first.
 */
package com.ixmerex.work.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.CommonUtils;

/**
 * 描述:修改密码
 */
public class UpdatePasswordActivity extends BaseActivity {

    // 返回码--修改密码
    private final int updateCode = 0;
    private ImageView backIcon;
    private RelativeLayout topLeftLayout;
    private TextView titleText;
    /**
     * Trimmed copies of the inputs; they are set by check, read by the finish branch of onClick,
     * and null until check has run once.
     */
    private String oldPassword, newPassword, confirmPassword;
    // 原密码、新密码、确认密码
    private EditText oldPasswordInput, newPasswordInput, confirmInput;
    /**
     * Package-private, so the focus listener classes in the same package can reach them; findID
     * starts every icon and line disabled.
     */
    ImageView oldPasswordIcon, newPasswordIcon, confirmIcon,
            oldPasswordLine, newPasswordLine, confirmLine;
    // 清空输入框，获得焦点的输入框才显示
    ImageView clearOldPasswordIcon, clearNewPasswordIcon, clearConfirmIcon;
    // 密码不匹配提示
    TextView errorTip;
    // 完成
    private Button finishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView: Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_upadtepassword);
        initIntent();
        // findID must run before initListener, which attaches handlers to the views it looks up.
        findID();
        initListener();
        initData();
    }

    @Override
    public void findID() {
        titleText = (TextView) findViewById(R.id.tv_Title);
        titleText.setText(this.getResources().getString(R.string.updatePassword));
        topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setImageResource(R.mipmap.basic_icon_back);

        errorTip = (TextView) findViewById(R.id.tv_error_Prompt);
        finishButton = (Button) findViewById(R.id.reset_btn_finish);

        oldPasswordInput = (EditText) findViewById(R.id.ev_Password);
        oldPasswordIcon = (ImageView) findViewById(R.id.iv_Password);
        oldPasswordLine = (ImageView) findViewById(R.id.iv_line);
        clearOldPasswordIcon = (ImageView) findViewById(R.id.iv_clear_password);

        newPasswordInput = (EditText) findViewById(R.id.ev_Input_password);
        newPasswordIcon = (ImageView) findViewById(R.id.iv_Input_password);
        newPasswordLine = (ImageView) findViewById(R.id.lineInput_password);
        clearNewPasswordIcon = (ImageView) findViewById(R.id.iv_clear_Input_password);

        confirmInput = (EditText) findViewById(R.id.ev_Confirm_password);
        confirmIcon = (ImageView) findViewById(R.id.iv_Confirm_password);
        confirmLine = (ImageView) findViewById(R.id.lineConfirm_password);
        clearConfirmIcon = (ImageView) findViewById(R.id.iv_clear_Confirm_password);

        // Every icon and line starts in its disabled state, before any input has focus.
        oldPasswordIcon.setEnabled(false);
        newPasswordIcon.setEnabled(false);
        confirmIcon.setEnabled(false);
        oldPasswordLine.setEnabled(false);
        newPasswordLine.setEnabled(false);
        confirmLine.setEnabled(false);

        // Each input gets its own focus listener holding this activity; these are set here in
        // findID rather than in initListener.
        oldPasswordInput.setOnFocusChangeListener(new UpdateOldPasswordFocusListener(this));
        newPasswordInput.setOnFocusChangeListener(new UpdateNewPasswordFocusListener(this));
        confirmInput.setOnFocusChangeListener(new UpdateConfirmFocusListener(this));
    }

    @Override
    public void initListener() {
        // This activity handles all five clicks; onClick tells them apart by view id.
        finishButton.setOnClickListener(this);
        topLeftLayout.setOnClickListener(this);
        clearOldPasswordIcon.setOnClickListener(this);
        clearNewPasswordIcon.setOnClickListener(this);
        clearConfirmIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_password: // 清空原密码
                oldPasswordInput.setText("");
                break;
            case R.id.iv_clear_Input_password: // 清空新密码
                newPasswordInput.setText("");
                break;
            case R.id.iv_clear_Confirm_password: // 清空确认密码
                confirmInput.setText("");
                break;
            case R.id.reset_btn_finish:// 完成
                // check also sets oldPassword and newPassword, which the request below reads; on
                // failure nothing is sent.
                if (check()) {
                    // Hides a tip left by an earlier failed attempt; INVISIBLE keeps its space, so
                    // the form does not shift.
                    errorTip.setVisibility(View.INVISIBLE);
                    // Passes the values getShareValue returns for the keys USER_ID and ACCOUNT;
                    // the result arrives later in RETURN_Data.
                    AppConfig.serviceApi.updatePassword(this, getShareValue("USER_ID"), oldPassword,
                            getShareValue("ACCOUNT"), newPassword);
                }
                break;
            case R.id.rl_TopLeft:
                finish();
                // Enter animation 0 means none for the screen underneath, while this one slides
                // out to the right.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            default:
                break;
        }
    }

    // 检查输入内容：原密码、新密码、确认密码
    public boolean check() {
        oldPassword = oldPasswordInput.getText().toString().trim();
        newPassword = newPasswordInput.getText().toString().trim();
        confirmPassword = confirmInput.getText().toString().trim();
        String error = null;
        // The rules run in order and the first failure wins: old or new empty by
        // CommonUtils.isNull, then new shorter than 6 after trimming, then new not equal to
        // confirm. Example: new "abc12" fails on length even with a matching confirm, and "abc123"
        // with confirm "abc124" fails on the mismatch. An empty confirm only fails the mismatch
        // test.
        if (CommonUtils.isNull(oldPassword) || CommonUtils.isNull(newPassword)) {
            error = this.getResources().getString(R.string.password_empty);
        } else if (newPassword.length() < 6) {
            error = this.getResources().getString(R.string.password_too_short);
        } else if (!newPassword.equals(confirmPassword)) {
            error = this.getResources().getString(R.string.error_password);
        }
        // On failure the message is shown and false returned, while the fields keep the trimmed
        // values just read.
        if (error != null) {
            errorTip.setVisibility(View.VISIBLE);
            errorTip.setText(error);
            return false;
        }
        return true;
    }

    @Override
    public void RETURN_Data(String result, int requestCode, boolean status) {
        // Only updateCode (0) is handled; other codes are ignored and the status argument is not
        // read.
        switch (requestCode) {
            case updateCode:
                // Reads message and status from the reply. The message is shown whatever the
                // outcome, and only status 200 closes the screen, so after a failure the user
                // stays here to correct the input and retry.
                JSONObject parseObject = JSON.parseObject(result);
                showToast(parseObject.getString("message"));
                if (parseObject.getIntValue("status") == 200) {
                    finish();
                }
                break;
        }
    }
}
