/*
 * Lets a user sign in through WeChat, QQ or Weibo, or hand off to a phone-number screen, and then
 * either answers its caller or moves on to the home or profile-edit screen. Intent extras read in
 * onCreate decide the exit: a "logintype" extra makes the screen answer with RESULT_OK and the
 * chosen platform code, while key_go and key_result steer the other cases. An SNS click creates a
 * provider, waits for its onComplete callback, and sends the token and open id through UserEngine.
 * The engine's login callback passes the response to a ResponseHandler built with this activity as
 * its ResponseListener, whose onComplete and onError finish the flow. platformType and pendingView
 * carry the click's choice across these asynchronous callbacks.
 */
package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.rentadex.lorbelia.share.ShareListener;
import com.rentadex.lorbelia.share.ShareProvider;
import com.rentadex.lorbelia.share.ShareProviderFactory;
import com.rentadex.lorbelia.share.WeiboShareProvider;
import com.rentadex.lorbelia.utils.ActivityTransitionUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.webview.AppInterface;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.LoginRsp;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ResponseListener, ShareListener {

    /**
     * Values of the key_login extra: ACTIVE hides the back button and keeps the right "browse
     * first" button, while any other value, including a missing extra, hides the right button
     * instead.
     */
    public static final String ACTIVE = "1";
    public static final String PASSIVE = "2";

    public static final String KEY_LOGIN = "key_login";
    public static final String KEY_RESULT = "key_result";
    public static final String KEY_GO = "key_go";

    /**
     * Both are 0x234. REQUEST_CODE launches LoginPhoneActivity. RESULT_CODE goes back to this
     * screen's caller after a phone login, when a result but no logintype was asked for.
     */
    public static final int RESULT_CODE = 0x234;
    public static final int REQUEST_CODE = 0x234;

    private String entryMode; // ACTIVE 或 PASSIVE

    /**
     * Read from key_result; when true, a finished phone login forwards RESULT_CODE to this
     * screen's caller, and back press uses the animated finish.
     */
    boolean resultRequired = false;
    /**
     * Read from key_go, default true; after a login with no logintype extra, true closes every
     * activity and opens HomeTabActivity, and the value is passed on to the phone and profile
     * screens.
     */
    boolean goToHome = true;

    // 标题栏
    private TextView backButton;
    private TextView rightButton;

    // body
    private TextView wechatButton; // 微信登录
    private TextView qqButton; // QQ登录
    private TextView weiboButton;// 微博登录
    private Button loginButton; // 登录

    // 第三方
    private ShareProvider snsLogin;

    // LoginType
    private int platformType;//平台的类型(1=微信,2=QQ,3=手机,4=微博)

    // 登录管理
    private UserEngine accountManager;
    private MyUsermCbk userCallback;

    /**
     * The SNS button whose login is in flight; it is disabled on click so a second login cannot
     * start, and is re-enabled by every SNS callback and by onResume when the user comes back.
     */
    private View pendingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        // Extras are read here because initTitleBar, run later in onResume, depends on entryMode.
        entryMode = getIntent().getStringExtra(KEY_LOGIN);
        resultRequired = getIntent().getBooleanExtra(KEY_RESULT, false);
        goToHome = getIntent().getBooleanExtra(KEY_GO, true);

        findViews();
        bindClickListeners();

        // 如果没有微信就禁用微信登录
        checkWechatInstalled();

        // The engine callback stays registered for the whole life of the activity and is removed
        // only in onDestroy.
        accountManager = new UserEngine();
        userCallback = new MyUsermCbk();
        accountManager.addCallback(userCallback);
    }

    private void initTitleBar() {
        backButton = (TextView) findViewById(R.id.login_title_bar_btn_back);
        backButton.setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.login_title_right_btn);
        rightButton.setOnClickListener(this);

        if (ACTIVE.equals(entryMode)) {
            backButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        wechatButton = (TextView) findViewById(R.id.login_wechat);
        qqButton = (TextView) findViewById(R.id.login_qq);
        weiboButton = (TextView) findViewById(R.id.login_weibo);
        loginButton = (Button) findViewById(R.id.login_login);
    }

    private void bindClickListeners() {
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    private boolean hasLoginTypeExtra(){
        // -1 is the "absent" marker, so a caller that passes -1 itself is treated as not asking
        // for a login type.
        int logintype = getIntent().getIntExtra("logintype", -1);
        return logintype!=-1;
    }

    private void checkWechatInstalled() {
        // The WeChat button is left enabled when the app is installed; the check runs only once,
        // in onCreate, so installing WeChat later has no effect until the screen is recreated.
        if (!WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true).isWXAppInstalled()) {
            wechatButton.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the title bar views are looked up and their listeners set again
        // each time the screen returns to the front.
        initTitleBar();

        if (pendingView != null) {
            pendingView.setEnabled(true);
        }
        
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        accountManager.removeCallback(userCallback);

        if (snsLogin != null) {
            snsLogin.setListener(null);
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Callers that expect a result, through logintype or key_result, get the animated finish;
        // finish() then runs in every case.
        if (hasLoginTypeExtra() || resultRequired) {
            ActivityTransitionUtils.finishWithAnimation(this, false, false);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回或者关闭登录界面
            case R.id.login_title_bar_btn_back:
                finish();
                ActivityTransitionUtils.finishWithAnimation(this, false, false);
                break;
            // 登陆再看
            case R.id.login_title_right_btn:

                // Skips login: opens the home tabs and closes this screen.
                startActivity(new Intent(this, HomeTabActivity.class));
                finish();
                break;
            case R.id.login_wechat:
                // Each SNS click replaces snsLogin, so the later callbacks and onActivityResult
                // act on the provider chosen most recently.
                snsLogin = ShareProviderFactory.create("weixin", this);
                snsLogin.setListener(this);
                snsLogin.login();
                // The platformType code is returned to the caller as "logintype".
                platformType = AppInterface.LOGIN_WECHAT;

                pendingView = wechatButton;
                pendingView.setEnabled(false);
                break;
            case R.id.login_qq:
                snsLogin = ShareProviderFactory.create("QQ", this);
                snsLogin.setListener(this);
                snsLogin.login();
                platformType = AppInterface.LOGIN_QQ;

                pendingView = qqButton;
                pendingView.setEnabled(false);
                break;
            case R.id.login_weibo:
                snsLogin = ShareProviderFactory.create("weibo", this);
                snsLogin.setListener(this);
                snsLogin.login();
                platformType = AppInterface.LOGIN_WEIBO;

                pendingView = weiboButton;
                pendingView.setEnabled(false);
                break;
            case R.id.login_login:
                // key_result and key_go are passed through; the phone screen's RESULT_CODE comes
                // back to onActivityResult.
                Intent intent = new Intent(this, LoginPhoneActivity.class);
                intent.putExtra(KEY_RESULT, resultRequired);
                intent.putExtra(KEY_GO, goToHome);
                startActivityForResult(intent, REQUEST_CODE);

                // Used only if onActivityResult later answers a logintype caller.
                platformType = AppInterface.LOGIN_PHONE;
                break;
            default:
                break;
        }
    }

    // SNS current user
    @Override
    public void onComplete(String platform, int i) {

        // The int names the stage, 1 for login and 2 for user info, as the matching cancel and
        // error toasts show; the pending button is re-enabled first in each case.
        if (pendingView != null) {
            pendingView.setEnabled(true);
        }

        if (1 == i) {
            // Only the token and open id come from the provider; the SNS type follows the platform
            // string, and a string matching none of the three leaves the builder's default type.
            CommonDataProto.SNSInfo.Builder builder = CommonDataProto.SNSInfo.getDefaultInstance().toBuilder();
            builder.setAccessToken(snsLogin.getAccessToken());
            builder.setOpenId(snsLogin.getOpenId());
            
            if("QQ".equals(platform)){
                builder.setSnsType(CommonDataProto.SNS_TYPE.ST_QQ);
            } else if ("weibo".equals(platform)){
                builder.setSnsType(CommonDataProto.SNS_TYPE.ST_WEIBO);
                // Any exception from following the official account is ignored, so the login
                // request below is still sent.
                try {
                    ((WeiboShareProvider)snsLogin).followOfficial();
                } catch (Exception e) {
                }
            } else if ("weixin".equals(platform)){
                builder.setSnsType(CommonDataProto.SNS_TYPE.ST_WECHAT);
            }
            
            CommonDataProto.SNSInfo snsinfo = builder.build();
            // The progress dialog is dismissed by MyUsermCbk on both login success and failure.
            getProgressDlg().setMessageRes(R.string.loading_commit).show();

            accountManager.sendSnsLoginRequest(snsinfo);
        } else if (2 == i) {
            // 获取用户信息
            ToastBuilder.createWithText(this, snsLogin.getSessionKey(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(String platform, int i) {
        if (pendingView != null) {
            pendingView.setEnabled(true);
        }

        if (1 == i) {
            ToastBuilder.createWithRes(this, R.string.toast_platform_login_cancle, Toast.LENGTH_SHORT).show();
        } else if (2 == i) {
            ToastBuilder.createWithRes(this, R.string.cancel_userinfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String platform, int i, String msg) {
        if (pendingView != null) {
            pendingView.setEnabled(true);
        }

        if (1 == i) {
            ToastBuilder.createWithRes(this, R.string.toast_platform_login_error, Toast.LENGTH_SHORT).show();
        } else if (2 == i) {
            ToastBuilder.createWithRes(this, R.string.error_userinfo, Toast.LENGTH_SHORT).show();
        }
    }

    
    //APP service
    @Override
    public void onError(APP_ERROR_CODE code, String msg, com.google.protobuf.ByteString rspData) {

        // The server reports an incomplete profile as an error but still sends a LoginRsp; the
        // profile is stored, then a logintype caller gets its answer as on success, and otherwise
        // the profile editor opens with key_islogin and the key_go value.
        if (code == APP_ERROR_CODE.AEC_PROFILE_NOT_COMPLETE) {
            try {
                // A parse failure is only logged; the navigation below still runs.
                LoginRsp rsp = LoginRsp.parseFrom(rspData);
                AccountManager.getInstance().setProfile(rsp.getProfile());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if (hasLoginTypeExtra()) {
                Intent intent = new Intent();
                intent.putExtra("logintype", platformType);
                setResult(Activity.RESULT_OK,intent);

                finish();
                ActivityTransitionUtils.finishWithAnimation(this, false, false);
            } else {
                Intent intent = new Intent(this, UserProfileEditActivity.class);
                intent.putExtra("key_islogin", true);
                intent.putExtra("key_isgo", goToHome);
                if (hasLoginTypeExtra()) {
                    intent.putExtras(getIntent());
                }
                startActivity(intent);

                finish();
            }
        } else {
            // Any other code becomes a toast built from its number and the server message, and the
            // screen stays open so the user can try again.
            String errorMessage = ErrorMessages.getServiceErrorMessage(this, code.getNumber(), msg);
            ToastBuilder.createWithText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString rspData) {
        try {
            // A parse failure is only logged, and the exit below still runs.
            LoginRsp rsp = LoginRsp.parseFrom(rspData);
            AccountManager.getInstance().setProfile(rsp.getProfile());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        
        if (hasLoginTypeExtra()) {
            Intent intent = new Intent();
            intent.putExtra("logintype", platformType);
            setResult(Activity.RESULT_OK,intent);
            
            finish();
            ActivityTransitionUtils.finishWithAnimation(this, false, false);
        } else {
            // finishAllActivities runs before home opens, so HomeTabActivity starts after the
            // existing activities have been closed; with key_go false this screen only closes
            // itself.
            if (goToHome) {
                BaseApplication.getInstance().finishAllActivities();
                startActivity(new Intent(this, HomeTabActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0x345 from the phone screen means login finished there. This screen answers a logintype
        // caller as the SNS path does, else forwards 0x234 if a result was asked for, and finishes.
        if (resultCode == LoginPhoneActivity.RESULT_CODE) {
            if (hasLoginTypeExtra()) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("logintype", platformType));
            } else if (resultRequired) {
                setResult(RESULT_CODE);
            }
            finish();
        } else if (snsLogin != null && snsLogin instanceof WeiboShareProvider) {
            WeiboShareProvider weibo = (WeiboShareProvider) snsLogin;
            if(weibo!=null&&weibo.getSsoHandler()!=null){
                weibo.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Engine callbacks for the SNS login request; both outcomes dismiss the dialog shown in
     * onComplete.
     */
    protected class MyUsermCbk extends UserCallbackAdapter {
        @Override
        public void onLoginSuccess(ResponseItem userinfo) {
            super.onLoginSuccess(userinfo);
            getProgressDlg().dismiss();

            // 处理登录成功后
            ResponseHandler handler = new ResponseHandler(LoginActivity.this);
            // The handler is given this activity as its listener, so the result arrives in the
            // ResponseListener onComplete or onError below.
            handler.handleResponseItem(userinfo);
        }

        @Override
        public void onLoginFail(int errorCode) {
            super.onLoginFail(errorCode);
            getProgressDlg().dismiss();

            LogUtils.d("onLoginFail", errorCode + "");

            // Network-level failures become a toast; the pending button was already re-enabled
            // when the SNS step finished.
            String msg = ErrorMessages.getNetworkErrorMessage(LoginActivity.this, errorCode);
            ToastBuilder.createWithText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
