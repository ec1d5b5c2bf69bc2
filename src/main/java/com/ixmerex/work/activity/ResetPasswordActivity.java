/*
 * Lets a user reset a password with an SMS code. The screen validates the phone, new password and
 * confirmation, requests a code, and then sends the code, phone and password in the reset call.
 * onCreate runs initIntent, findID, initListener and initData in that order, so views are bound
 * before listeners attach and before the intent's account fills the phone field. check() stores
 * the phone and password fields that both button paths send. RETURN_Data handles the code
 * request's reply by starting a one-second countdown or by enabling the button again.
 */
package com.ixmerex.work.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.R;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.util.CommonUtils;
import com.ixmerex.work.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述:重置密码
 */
@SuppressLint("HandlerLeak")
public class ResetPasswordActivity extends BaseActivity {

    private static final String mobileKey = "mobile";
    ImageView clearPasswordIcon;
    /**
     * Filled by check() on each click; onClick reads them only right after a true result, so the
     * values it sends are the trimmed text that passed validation.
     */
    private String phone, password, confirmPassword;
    private ImageView backIcon;
    private RelativeLayout topLeftLayout;
    private TextView titleText;

    // 返回码--获取验证码
    private final int smsRequestCode = 0;
    // 验证码
    private EditText verificationCodeInput;
    // 密码
    private EditText passwordInput;
    // 重复密码
    private EditText confirmPasswordInput;
    // 手机号
    private EditText accountInput;
    /**
     * Icon and underline images for the four inputs. The focus listeners attached in findID
     * receive this activity, so they can reach these package-visible fields.
     */
    ImageView verificationCodeIcon, passwordIcon, confirmPasswordIcon, accountIcon,
            verificationCodeLine, passwordLine, confirmPasswordLine, accountLine;
    // 密码或手机号不匹配提示
    TextView errorPrompt;
    // 完成
    private Button finishButton;
    // 获取验证码
    TextView getCodeButton;
    /**
     * Start value of the code countdown; CountdownTask and CountdownHandler are built with this
     * activity and can read and change it.
     */
    int countdownSeconds = 45;
    /**
     * Replaced by a new task each time a code request succeeds; the Timer that runs it is a local
     * and is not kept.
     */
    TimerTask countdownTask;
    // 清空手机号
    ImageView clearAccountIcon;

    ImageView clearConfirmIcon;


    Handler handler = new CountdownHandler(this) ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_resetpassword);
        initIntent();
        findID();
        initListener();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        com.analytics.agent.PageAnalytics.onPageStart(getClass().getSimpleName());

    }

    @Override
    protected void onPause() {
        super.onPause();
        com.analytics.agent.PageAnalytics.onPageEnd(getClass().getSimpleName());

    }

    @Override
    public void initIntent() {
    }

    @Override
    public void findID() {
        titleText = (TextView) findViewById(R.id.tv_Title);
        titleText.setText(this.getResources().getString(R.string.reset_Password));

        topLeftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);

        backIcon = (ImageView) findViewById(R.id.iv_back);
        clearAccountIcon = (ImageView) findViewById(R.id.iv_clear);
        clearPasswordIcon = (ImageView) findViewById(R.id.iv_clear_password);
        clearConfirmIcon = (ImageView) findViewById(R.id.iv_clear_Confirm_password);

        backIcon.setImageResource(R.mipmap.basic_icon_back);

        errorPrompt = (TextView) findViewById(R.id.tv_error_Prompt);

        finishButton = (Button) findViewById(R.id.reset_btn_finish);

        getCodeButton = (TextView) findViewById(R.id.btn_get_verification_code);

        accountInput = (EditText) findViewById(R.id.ev_Account);
        accountIcon = (ImageView) findViewById(R.id.iv_Account);
        accountLine = (ImageView) findViewById(R.id.lineAccount);

        confirmPasswordInput = (EditText) findViewById(R.id.ev_Confirm_password);
        confirmPasswordIcon = (ImageView) findViewById(R.id.iv_Confirm_password);
        confirmPasswordLine = (ImageView) findViewById(R.id.lineConfirm_password);

        passwordInput = (EditText) findViewById(R.id.ev_Input_password);
        passwordIcon = (ImageView) findViewById(R.id.iv_Input_password);
        passwordLine = (ImageView) findViewById(R.id.lineInput_password);

        verificationCodeInput = (EditText) findViewById(R.id.ev_Verification_code);
        verificationCodeIcon = (ImageView) findViewById(R.id.iv_Verification_code);
        verificationCodeLine = (ImageView) findViewById(R.id.lineVerification_code);


        // All eight icon and line images start disabled before any field has focus.
        accountIcon.setEnabled(false);
        passwordIcon.setEnabled(false);
        confirmPasswordIcon.setEnabled(false);
        verificationCodeIcon.setEnabled(false);

        accountLine.setEnabled(false);
        passwordLine.setEnabled(false);
        confirmPasswordLine.setEnabled(false);
        verificationCodeLine.setEnabled(false);

        accountInput.setOnFocusChangeListener(new ResetPhoneFocusListener(this));
        passwordInput.setOnFocusChangeListener(new ResetNewPasswordFocusListener(this));
        confirmPasswordInput.setOnFocusChangeListener(new ResetConfirmFocusListener(this));
        verificationCodeInput.setOnFocusChangeListener(new ResetCodeFocusListener(this));
    }

    @Override
    public void initListener() {
        finishButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        topLeftLayout.setOnClickListener(this);
        accountInput.setOnClickListener(this);
        confirmPasswordInput.setOnClickListener(this);

        clearAccountIcon.setOnClickListener(this);
        clearPasswordIcon.setOnClickListener(this);
        clearConfirmIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The account prefill runs only when CommonUtils.isNull(account) is false, so an absent or
        // empty value leaves the phone field as the layout set it.
        Bundle bundle = getIntent().getExtras();
        String account = bundle.getString("account");
        if (!CommonUtils.isNull(account)) {
            accountInput.setText(account);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear: // 清空手机号
                accountInput.setText("");
                break;
            case R.id.iv_clear_password: // 清空密码
                passwordInput.setText("");
                break;
            case R.id.iv_clear_Confirm_password: // 清空确认密码
                confirmPasswordInput.setText("");
                break;
            case R.id.btn_get_verification_code: // 获取验证码
                // check() both validates and stores phone, which the request sends; a false result
                // leaves its error text showing and sends nothing.
                if (check()) {
                    errorPrompt.setVisibility(View.INVISIBLE);
                    // Disabled before sending so repeated taps cannot start a second request;
                    // RETURN_Data enables it again when the reply status is not 200.
                    getCodeButton.setEnabled(false);
                    // 获取短信验证码接口
                    AppConfig.serviceApi.createSessionId(this, smsRequestCode, "", phone, null, mobileKey, 0);
                }
                break;
            case R.id.reset_btn_finish:// 完成
                // The code field is checked only after check() passes, so phone and password
                // errors take priority over a missing code.
                if (check()) {
                    String verificationCode = verificationCodeInput.getText().toString().trim();
                    if (CommonUtils.isNull(verificationCode)) {
                        errorPrompt.setVisibility(View.VISIBLE);
                        errorPrompt.setText(this.getResources().getString(R.string.error_verification_code));
                    } else {
                        // 重置密码接口
                        String customerId = getShareValue("USER_ID");
                        AppConfig.serviceApi.resetPwd(this,customerId,verificationCode, phone,password);
                    }
                }
                break;
            case R.id.rl_TopLeft:
                finish();
                // No enter animation (0) and the slide-right-out resource for this activity as it
                // leaves.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            default:
                break;
        }

    }

    // 检查输入内容 手机号 密码。。。
    public boolean check() {
        // Checks run in the order phone, empty password, length, match, and the first failure
        // writes its message into errorPrompt and returns false. Trimming comes first, so "  abc12
        // " becomes "abc12", whose length of 5 fails the six-character minimum. On success
        // errorPrompt is left as it was; the get-code branch hides it itself.
        boolean isOk = false;
        phone = accountInput.getText().toString().trim();
        if (!ToastUtils.isMobileNO(phone)) {
            errorPrompt.setVisibility(View.VISIBLE);
            errorPrompt.setText(this.getResources().getString(R.string.error_account));
            return isOk;
        }
        password = passwordInput.getText().toString().trim();
        // Both passwords are read only after the phone passes, so a bad phone leaves the password
        // fields holding values from an earlier call.
        confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (CommonUtils.isNull(password)) {
            errorPrompt.setVisibility(View.VISIBLE);
            errorPrompt.setText(this.getResources().getString(R.string.password_empty));
            return isOk;
        }
        if (password.length() < 6) {
            errorPrompt.setVisibility(View.VISIBLE);
            errorPrompt.setText(this.getResources().getString(R.string.password_too_short));
            return isOk;
        }

        // Passwords must match exactly after trimming: "abc123" and "abc123 " are equal, while
        // "abc123" and "ABC123" are not.
        if (!password.equals(confirmPassword) || CommonUtils.isNull(password)) {
            errorPrompt.setVisibility(View.VISIBLE);
            errorPrompt.setText(this.getResources().getString(R.string.error_password));
        } else {
            isOk = true;
            return isOk;
        }
        return isOk;
    }


    /**
     * Only requestCode smsRequestCode (0), the SMS code request, is handled. Replies with any other
     * request code are ignored here.
     */
    @Override
    public void RETURN_Data(String result, int requestCode, boolean status) {
        switch (requestCode) {
            // The case label needs smsRequestCode to stay a final int with a constant initializer;
            // it matches the code passed to createSessionId in onClick.
            case smsRequestCode:
                // JSON.parse returns Object and the result is cast to JSONObject, so the reply
                // must be a JSON object at its top level.
                JSONObject parseObject = (JSONObject) JSON.parse(result);
                String message = parseObject.getString("message");
                // getIntValue gives 0 when status is absent, so a reply without it takes the
                // failure branch.
                int code = parseObject.getIntValue("status");
                if (code == 200) {
                    countdownTask = new CountdownTask(this);
                    // 倒计时
                    Timer timer = new Timer(true);
                    // Timer(true) runs on a daemon thread; the task first runs one second after
                    // scheduling and then every second.
                    timer.schedule(countdownTask, 1000, 1000);
                } else {
                    getCodeButton.setEnabled(true);
                    // 短信验证码获取失败
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
