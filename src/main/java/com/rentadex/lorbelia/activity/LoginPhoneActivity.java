/*
 * Phone-number login and phone-binding screen: the user enters a number, asks for an SMS code,
 * types the code and submits. Text watchers and a checkbox listener are given this activity, and
 * the flags phoneFilled, smsFilled and checkEnabled, read by isChecked, decide whether the login
 * button is enabled. Requests go through UserEngine, whose MyUsermCbk is registered only between
 * onResume and onPause; results go to a ResponseHandler. After a finished login this screen sets
 * RESULT_CODE, so LoginActivity can close as well. The key_bind extra switches the title, the
 * visible layout and the submitted request from login to binding.
 */
package com.rentadex.lorbelia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.engine.ResponseHandler.ResponseListener;
import com.rentadex.lorbelia.engine.UserCallback.UserCallbackAdapter;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.fragment.BaseFragment;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.utils.ValidateUtil;
import com.rentadex.lorbelia.widget.LinkTextView;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.LoginRsp;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

/**
 * 手机号登录
 */
public class LoginPhoneActivity extends TitleBarActivity implements View.OnClickListener,
        View.OnFocusChangeListener,TextView.OnEditorActionListener, ResponseListener {

    /**
     * True means the account has no phone yet, so bind mode shows the "bind" title instead of the
     * "update" title with the current number.
     */
    public static final String KEY_NULL = "key_null";
    public static final String KEY_RESULT = "key_result";
    public static final String KEY_GO = "key_go";
    public static final String KEY_BIND = "key_bind";

    /**
     * 0x345 tells LoginActivity's onActivityResult that the login finished here; it differs from
     * LoginActivity's own 0x234.
     */
    public static final int RESULT_CODE = 0x345;

    protected TextView smsButton;
    protected Button loginButton;

    protected EditText phoneInput;
    protected TextView phoneError;
    protected EditText smsInput;
    protected TextView smsError;
    protected CheckBox agreementCheckBox;
    protected LinkTextView agreementLink;

    // 管理
    protected UserEngine userManager;
    protected MyUsermCbk userCallback;

    /**
     * Cancelled in onDestroy so its ticks stop updating the button once the screen is gone.
     */
    protected SmsCountDownTimer countDownTimer;

    protected InputMethodManager inputMethodManager;

    protected boolean bindingPhone;
    /**
     * Starts true; both isChecked and submitLogin require it.
     */
    protected boolean checkEnabled = true;

    // 是否被填写
    protected boolean phoneFilled = false;
    protected boolean smsFilled = false;
    
    protected boolean smsCounting = false;
    
    boolean fromResult = false;
    boolean goToHome = true;
    boolean unbound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);

        // If reading the extras throws, any field not yet assigned keeps its initial value.
        try {
            fromResult = getIntent().getBooleanExtra("isResult",false);
            bindingPhone = getIntent().getBooleanExtra(KEY_BIND,false);
            goToHome = getIntent().getBooleanExtra(KEY_GO,true);
            unbound = getIntent().getBooleanExtra(KEY_NULL,false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        findViews();
        bindListeners();

        userManager = new UserEngine();
        userCallback = new MyUsermCbk();

        // 60000 ms in total with 1000 ms ticks; each tick shows the whole seconds left, so 42999
        // ms shows 42.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);

        // Stays disabled until isChecked finds both fields filled.
        loginButton.setEnabled(false);

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected void initTitleBar() {
        setupLeft(true, true,0);

        // Bind mode hides the agreement row and shows the extra view; login mode does the reverse
        // and hides the header text.
        if (bindingPhone) {
            if(unbound){
                setupTitle(true, R.string.bind_phone);
                findViewById(R.id.loginP_title).setVisibility(View.GONE);
            }else{
                setupTitle(true, R.string.phone_update);
                findViewById(R.id.loginP_title).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.loginP_title)).setText(getString(R.string.phone_update_title, AccountManager.getInstance().getProfile().getPhone()));
            }
            findViewById(R.id.loginP_view).setVisibility(View.VISIBLE);
            findViewById(R.id.loginP_layout_agreement).setVisibility(View.GONE);
        } else {
            setupTitle(true, R.string.loginP_title);
            findViewById(R.id.loginP_title).setVisibility(View.GONE);
            findViewById(R.id.loginP_view).setVisibility(View.GONE);
            findViewById(R.id.loginP_layout_agreement).setVisibility(View.VISIBLE);
        }
    }

    protected void findViews() {
        smsButton = (TextView) findViewById(R.id.loginP_sms_btn);
        loginButton = (Button) findViewById(R.id.loginP_login);

        phoneInput = (EditText) findViewById(R.id.loginP_phone_et);
        phoneError = (TextView) findViewById(R.id.loginP_phone_hint);
        smsInput = (EditText) findViewById(R.id.loginP_sms_et);
        smsError = (TextView) findViewById(R.id.loginP_sms_hint);
        agreementCheckBox = (CheckBox) findViewById(R.id.loginP_agreement_iv);
        agreementLink = (LinkTextView) findViewById(R.id.loginP_agreement_tv);
    }

    protected void bindListeners() {
        smsButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        agreementLink.setTextIsSelectable(true);
        agreementLink.setMovementMethod(LinkMovementMethod.getInstance());
        agreementCheckBox.setOnCheckedChangeListener(new LoginPhoneCheckListener(this));

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        smsInput.addTextChangedListener(new SmsTextWatcher(this));
        
        phoneInput.setOnFocusChangeListener(this);
        smsInput.setOnEditorActionListener(this);
    }
    
    /**
     * The button is enabled only when all three flags hold; for example, a filled phone and code
     * with checkEnabled false leave it disabled.
     */
    public void isChecked() {
        if ((smsFilled && phoneFilled) && checkEnabled) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so this screen handles engine results only while
        // it is in front.
        userManager.addCallback(userCallback);
        // Runs on every resume because the bind header reads the current profile phone, which can
        // change while the screen is away.
        initTitleBar();
    }

    @Override
    protected void onPause() {
        super.onPause();

        userManager.removeCallback(userCallback);
    }

    @Override
    public void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onRightButtonClick() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginP_sms_btn:
                // 验证手机号码
                String phone = phoneInput.getText().toString();
                // The button is disabled before the request so a second tap cannot send another
                // one; onGetSmsCodeFail re-enables it.
                if (validatePhone(phone)) {
                    smsButton.setEnabled(false);
                    // 发送获取验证码的请求
                    userManager.sendSmsCodeRequest(phone);
                }
                break;
            // Tapping the checkbox id flips its enabled state.
            case R.id.loginP_agreement_iv:
                if (agreementCheckBox.isEnabled()) {
                    agreementCheckBox.setEnabled(false);
                } else {
                    agreementCheckBox.setEnabled(true);
                }
                break;
            case R.id.loginP_agreement_tv:
                // 使用协议
                JumpUtil.openBrowser(this, AppConfig.getProtocolUrl());
                break;
            case R.id.loginP_login:
                submitLogin();
                break;
        }
    }

    /**
     * Checks in order: the phone number, a non-empty code, then the agreement flag, and sends the
     * bind or login request only when all of them pass. It is reached from the login button and
     * from the IME done action, so it cannot assume the button was enabled.
     */
    protected void submitLogin() {
        String phone = phoneInput.getText().toString();
        String sms = smsInput.getText().toString();
        if (validatePhone(phone)) {
            // An empty code shows the inline SMS error and stops before any request is sent.
            if (!ValidateUtil.checkPhoneNotEmpty(this, false, sms)) {
                smsError.setText(R.string.toast_sms_null);
                smsError.setVisibility(View.VISIBLE);
                return;
            }
            if (!checkEnabled) {
                ToastBuilder.createWithRes(this, R.string.toast_check_no, Toast.LENGTH_SHORT).show();
                return;
            }
            // 登陆
            if (bindingPhone) {
                // Binding sends the request before showing its dialog, while login shows the
                // dialog first; each dialog is dismissed in the matching engine callback.
                userManager.sendBindPhoneRequest(phone, sms);
                getProgressDlg().setMessageRes(R.string.binding_phone).show();
            } else {
                getProgressDlg().setMessageRes(R.string.loading_commit).show();
                userManager.sendLoginRequest(phone, sms);
            }
        }
    }

    /**
     * Returns true only for a non-empty, well-formed number; otherwise it shows the matching
     * inline error and returns false.
     */
    protected boolean validatePhone(String phone) {
        if (!ValidateUtil.checkNotEmpty(this, false, phone)) {
            phoneError.setText(R.string.toast_phone_null);
            phoneError.setVisibility(View.VISIBLE);
        } else if (!ValidateUtil.checkPhoneFormat(this, false, phone)) {
            phoneError.setText(R.string.toast_phone_error);
            phoneError.setVisibility(View.VISIBLE);
        } else {
            return true;
        }

        return false;
    }

    /**
     * On ACTION_DOWN, hides the keyboard when isShouldHideInput approves for the focused view and
     * this touch, then dispatches as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag = false;

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            flag = super.dispatchTouchEvent(ev);
        } else {
            // Other actions go to the window first, and reach onTouchEvent only if no view
            // consumed them.
            flag = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }

        return flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-up that no view consumed hides the keyboard.
        if (event.getAction() == MotionEvent.ACTION_UP && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
    

    @Override
    protected BaseFragment getTitleBarDelegate() {
        // Returns null, so no fragment acts as the title bar delegate.
        return null;
    }
    
    /**
     * Drives the SMS button label during the resend wait; an IllegalStateException thrown while
     * updating the button is ignored.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                smsButton.setEnabled(false);
                // Set on every tick, so it stays true for the whole countdown.
                smsCounting = true;
                smsButton.setText(getString(R.string.toast_sms_s, millisUntilFinished / 1000));
            } catch (IllegalStateException e) {
            }
        }

        @Override
        public void onFinish() {
            try {
                // Restores the button and its original label once the 60 seconds are over.
                smsButton.setEnabled(true);
                smsCounting = false;
                smsButton.setText(R.string.login_sms_hint2);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * Engine callbacks for SMS, bind and login requests; each one that follows a request with a
     * dialog dismisses it first.
     */
    protected class MyUsermCbk extends UserCallbackAdapter {
        final LoginPhoneActivity activity = LoginPhoneActivity.this;

        @Override
        public void onBindPhoneSuccess(ResponseItem item) {
            getProgressDlg().dismiss();

            // 处理绑定成功后
            // 执行回调
            ResponseHandler handler = new ResponseHandler(new BindPhoneCallback(this));
            // The bind result goes to BindPhoneCallback built on this callback object, not to the
            // activity's ResponseListener methods.
            handler.handleResponseItem(item);
        }

        @Override
        public void onBindPhoneFail(int errorCode) {
            getProgressDlg().dismiss();

            String msg = ErrorMessages.getNetworkErrorMessage(LoginPhoneActivity.this, errorCode);
            ToastBuilder.createWithText(LoginPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onGetSmsCodeSuccess(ResponseItem item) {
            // No dialog is dismissed here, because the SMS request shows none.
            super.onGetSmsCodeSuccess(item);

            // 处理成功后
            // 执行回调
            ResponseHandler handler = new ResponseHandler(new SendSmsCodeCallback(this));
            handler.handleResponseItem(item);
        }

        @Override
        public void onGetSmsCodeFail(int errorCode) {
            super.onGetSmsCodeFail(errorCode);

            LogUtils.d("onGetSmsCodeFail", errorCode + "");

            // Re-enables the button disabled in onClick so the user can ask for a code again.
            smsButton.setEnabled(true);

            String msg = ErrorMessages.getNetworkErrorMessage(LoginPhoneActivity.this, errorCode);
            ToastBuilder.createWithText(LoginPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onLoginSuccess(ResponseItem userinfo) {
            super.onLoginSuccess(userinfo);
            getProgressDlg().dismiss();

            // 处理登录成功后
            ResponseHandler handler = new ResponseHandler(LoginPhoneActivity.this);
            // The handler is given this activity as its listener, so the result arrives in
            // onComplete or onError below.
            handler.handleResponseItem(userinfo);
        }

        @Override
        public void onLoginFail(int errorCode) {
            super.onLoginFail(errorCode);
            getProgressDlg().dismiss();

            LogUtils.d("onGetSmsCodeFail", errorCode + "");

            String msg = ErrorMessages.getNetworkErrorMessage(LoginPhoneActivity.this, errorCode);
            ToastBuilder.createWithText(LoginPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for every action, so the IME's default handling never runs; only DONE
        // submits.
        switch(actionId) {
            case EditorInfo.IME_ACTION_DONE:
                submitLogin();
                break;
        }
        
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the phone field loses focus with text in it, the number is checked at once; an
        // empty field is left without an error.
        if(!hasFocus){
            String phone = phoneInput.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                validatePhone(phone);
            }
        }   
    }

    //APP service
    @Override
    public void onError(APP_ERROR_CODE code, String msg, com.google.protobuf.ByteString rspData) {
        // Incomplete profile: the profile is stored, the editor opens, and RESULT_CODE is set so
        // LoginActivity closes too. If parsing fails, nothing moves on and this screen stays open.
        if (code == APP_ERROR_CODE.AEC_PROFILE_NOT_COMPLETE) {
            try {
                LoginRsp rsp = LoginRsp.parseFrom(rspData);
                AccountManager.getInstance().setProfile(rsp.getProfile());
                
                Intent intent = new Intent(this, UserProfileEditActivity.class);
                intent.putExtra("key_islogin", true);
                intent.putExtra("key_isgo", goToHome);
                startActivity(intent);
                
                setResult(RESULT_CODE);
                finish();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else {
            // Other codes become a toast from the numeric code and the server message, and the
            // user can submit again.
            String errorMessage = ErrorMessages.getServiceErrorMessage(this, code.getNumber(), msg);
            ToastBuilder.createWithText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString rspData) {
        try {
            LoginRsp rsp = LoginRsp.parseFrom(rspData);
            // 更新账号相关
            AccountManager.getInstance().setProfile(rsp.getProfile());
            
            // With key_go true, every activity is closed before the home tabs open; otherwise only
            // this screen closes.
            if (goToHome) {
                BaseApplication.getInstance().finishAllActivities();
                startActivity(new Intent(this, HomeTabActivity.class));
            }
            
            // Set in both cases so the LoginActivity that started this screen also finishes; a
            // parse failure sets no result and leaves the screen open.
            setResult(RESULT_CODE);
            finish();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
