/*
 * Serves as the page-facing command set reached from lorbelia: URLs, where each command method is
 * named after a host constant and is called by reflection from BaseJsInterface.invoke. A command
 * either answers at once with a JSON string, or starts an activity whose outcome comes back
 * through onActivityResult, or hands a payment to the WeixinPay or AlipayManager singleton, whose
 * outcome comes back through onPayResult. Delayed answers go through the inherited
 * jsBridgeListener, which holds the callback of the most recent dispatch, so a later command
 * changes where an earlier pending result is sent. Activities are reached through the static
 * BaseActivity.sTopActivity.
 */
package com.rentadex.lorbelia.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.rentadex.lorbelia.activity.BaseActivity;
import com.rentadex.lorbelia.activity.BrowserActivity;
import com.rentadex.lorbelia.activity.CustomTitleActivity;
import com.rentadex.lorbelia.activity.LoginActivity;
import com.rentadex.lorbelia.activity.ShareProxyActivity;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.share.AlipayManager;
import com.rentadex.lorbelia.share.ListenerRegistry;
import com.rentadex.lorbelia.share.WeixinPay;
import com.rentadex.lorbelia.utils.ActivityTransitionUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AppInterface extends BaseJsInterface implements ListenerRegistry.PayResultListener {

    public static final String HOST_DISCOVER = "discover";

    public static final String HOST_RECOMMEND = "recommend";

    public static final String HOST_NEARBY = "nearby";

    public static final String HOST_MSG_LIST = "msglist";

    public static final String HOST_MSG_COMMENT = "msgcomment";

    public static final String HOST_MSG_LIKE = "msglike";

    public static final String HOST_MSG_SESSION = "msgsession";

    public static final String HOST_MSG_SYSTEM = "msgsys";

    public static final String HOST_STORY_DETAIL = "storydetail";

    public static final String HOST_STORY_POST = "storypost";

    public static final String HOST_LOGIN = "login";

    /**
     * Tags the activity that login starts, so onActivityResult can tell a login result from a
     * share result.
     */
    public static final int REQUEST_CODE_LOGIN = 10000;

    public static final int REQUEST_CODE_SHARE = 10001;

    public static final String HOST_USER_PROFILE = "userprofile";

    public static final String HOST_PET_PROFILE = "petprofile";

    public static final String HOST_WALKING_DOG = "dogwalk";

    public static final String HOST_WXPAY = "wxpay";

    public static final String HOST_ALIPAY = "alipay";

    public static final String HOST_SHARE = "share";

    public static final String HOST_CLOSE_WEBVIEW = "closewebview";

    public static final String HOST_SHOW_TITLE = "showtitlebar";

    public static final String HOST_APP_STATE = "appinstallstate";

    public static final String HOST_PRIVATE_POLICY = "privatepolicy";

    public static final String HOST_APP_UPDATE = "appupdate";

    public static final String HOST_SUBJECT_LIST = "subjectlist";

    public static final String HOST_TOPIC_LIST = "topiclist";

    /**
     * handleUrl runs only these hosts here, compared case-sensitively; invoke then finds the
     * method case-insensitively, so "appinstallstate" reaches appInstallState and "showtitlebar"
     * reaches showTitleBar.
     */
    public static final String[] PROCESS_HOSTS = {HOST_LOGIN, HOST_SHARE, HOST_CLOSE_WEBVIEW, HOST_WXPAY, HOST_ALIPAY, HOST_CLOSE_WEBVIEW, HOST_SHOW_TITLE, HOST_APP_STATE};

    public static final String KEY_LOGIN_TYPE = "logintype";

    public static final String KEY_SHARE_TYPE = "sharetype";

    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_IMAGE_URL = "imageurl";
    public static final String KEY_LINK = "link";

    public static final String KEY_SID = "sid";

    /**
     * Each JSON result built in this class reports its status under this key, as a string.
     */
    public static final String KEY_RETURN = "ret";

    public static final int LOGIN_WECHAT = 1;

    public static final int LOGIN_QQ = 2;

    public static final int LOGIN_PHONE = 3;

    public static final int LOGIN_WEIBO = 4;

    public static final int SHARE_WEIXIN = 1;

    public static final int SHARE_TIMELINE = 2;

    public static final int SHARE_QQ = 3;

    public static final int SHARE_WEIBO = 4;

    /**
     * Status values placed under KEY_RETURN; for example, a missing payment app yields
     * {"ret":"-3"} from RET_ERROR.
     */
    public static final int RET_OK = 0;

    public static final int RET_FAIL = -1;

    public static final int RET_CANCEL = 1;

    public static final int RET_EXECTPITON = -2;

    public static final int RET_ERROR = -3;


    /**
     * Registers for payment outcomes on both shared payment singletons; release removes exactly
     * these two registrations.
     */
    public AppInterface() {
        WeixinPay.getInstance().addListener(this);
        AlipayManager.getInstance().addListener(this);
    }

    @Override
    public void release() {
        super.release();
        WeixinPay.getInstance().removeListener(this);
        AlipayManager.getInstance().removeListener(this);
    }

    @Override
    public String getInterfaceName() {
        return "AppInterface";
    }

    /**
     * Copies the seven signed order fields from the query into WeixinPay and sends the request;
     * absent keys become null fields. Once the request is sent it returns null, so the immediate
     * reply carries no status and the real outcome arrives in onPayResult; only a missing app gets
     * an immediate RET_ERROR reply.
     */
    public String wxpay(Map<String, String> params) {
        String result = null;
        if (!isAppInstalled("com.tencent.mm")) {
            HashMap<String, String> resultMap = new HashMap<String, String>();

            resultMap.put(KEY_RETURN, RET_ERROR + "");
            result = toJsonString(resultMap);
        } else {
            WeixinPay.PayParams payParams = new WeixinPay.PayParams();
            payParams.appId = params.get("appid");
            payParams.partnerId = params.get("partnerid");
            payParams.prepayId = params.get("prepayid");
            payParams.packageValue = params.get("package");
            payParams.nonceStr = params.get("noncestr");
            payParams.timeStamp = params.get("timestamp");
            payParams.sign = params.get("sign");
            WeixinPay.getInstance().setParams(payParams);
            WeixinPay.getInstance().sendPayRequest();
        }
        return result;
    }

    /**
     * Same shape as wxpay: it answers RET_ERROR at once when the app package is absent, and
     * otherwise passes the url parameter to AlipayManager and leaves the result to onPayResult.
     */
    public String alipay(Map<String, String> params) {
        String result = null;
        if (!isAppInstalled("com.eg.android.AlipayGphone")) {
            HashMap<String, String> resultMap = new HashMap<String, String>();
            resultMap.put(KEY_RETURN, RET_ERROR + "");
            result = toJsonString(resultMap);
        } else {
            String url = params.get("url");
            AlipayManager.getInstance().setUrl(url);
            AlipayManager.getInstance().pay();
        }
        return result;
    }

    /**
     * Reports 1 or 0 under ret, not one of the RET_ codes.
     */
    public String appInstallState(Map<String, String> params) {
        boolean installed = isAppInstalled(params.get("package"));

        int result = installed ? 1 : 0;

        HashMap<String, String> resultMap = new HashMap<String, String>();
        resultMap.put(KEY_RETURN, result + "");

        return toJsonString(resultMap);
    }

    /**
     * Pulls the five share fields out of the query by their KEY_ names and passes them unchanged
     * to shareStruct.
     */
    public void share(Map<String, String> params) {
        String shareType = params.get(KEY_SHARE_TYPE);
        String title = params.get(KEY_TITLE);
        String content = params.get(KEY_CONTENT);
        String imgUrl = params.get(KEY_IMAGE_URL);
        String link = params.get(KEY_LINK);
        shareStruct(shareType, title, content, imgUrl, link);
    }

    public void shareStruct(String shareType, String title, String content, String imgUrl, String link) {
        // A missing or non-numeric sharetype falls back to 0, which matches none of the SHARE_
        // constants.
        int nShareType = 0;
        try {
            nShareType = Integer.parseInt(shareType);
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(title) &&
                !TextUtils.isEmpty(content) &&
                !TextUtils.isEmpty(imgUrl) &&
                TextUtils.isEmpty(link)) {
        }

        // ShareProxyActivity is started for a result, so the share outcome returns through
        // onActivityResult under REQUEST_CODE_SHARE.
        Intent intent = new Intent();
        intent.setClass(BaseActivity.sTopActivity, ShareProxyActivity.class);
        intent.putExtra(KEY_SHARE_TYPE, nShareType);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_IMAGE_URL, imgUrl);
        intent.putExtra(KEY_LINK, link);
        BaseActivity.sTopActivity.startActivityForResult(intent, REQUEST_CODE_SHARE);
    }

    /**
     * Finishes the top activity only when it is a BrowserActivity; otherwise it does nothing. It
     * is void and takes no parameters, so it runs only when the URL has no query, since invoke
     * passes the map whenever the map is non-empty.
     */
    public void closeWebView() {
        if (BaseActivity.sTopActivity instanceof BrowserActivity) {
            BaseActivity.sTopActivity.finish();
        }
    }

    public void login(Map<String, String> params) {
        String loginType = params.get(KEY_LOGIN_TYPE);
        // A missing or non-numeric logintype becomes 0; the value goes out as an extra and is read
        // back in onActivityResult.
        int nLoginType = 0;

        try {
            nLoginType = Integer.parseInt(loginType);
        } catch (Exception e) {
        }

        Activity activity = BaseActivity.sTopActivity;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("key_login", "2");
        intent.putExtra("key_result", true);
        intent.putExtra("key_go", false);
        intent.putExtra(KEY_LOGIN_TYPE, nLoginType);
        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
        ActivityTransitionUtils.applyTransition(BaseActivity.sTopActivity, false,
                true);
    }

    /**
     * Reads the show parameter: any nonzero integer shows the title bar, while 0, a missing value
     * or a non-number hides it. Nothing happens unless the top activity is a CustomTitleActivity.
     */
    public void showTitleBar(Map<String, String> params) {
        String value = params.get("show");
        int iValue = 0;
        try {
            iValue = Integer.parseInt(value);
        } catch (Exception e) {
        }

        if (BaseActivity.sTopActivity instanceof CustomTitleActivity) {
            ((CustomTitleActivity) BaseActivity.sTopActivity).showTitleBar(iValue != 0);
        }
    }

    /**
     * Treats any exception from the package lookup, such as an unknown package, as not installed.
     */
    private boolean isAppInstalled(String appPackage) {
        PackageManager pm = BaseApplication.getContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(appPackage, 0);
        } catch (Exception e) {
        }
        if (info == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Exact, case-sensitive membership test against PROCESS_HOSTS; a null host gives false.
     */
    public boolean canHandleHost(String host) {
        boolean ret = false;
        for (String s : PROCESS_HOSTS) {
            if (s.equals(host)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Only RESULT_OK results are answered; cancelled or failed activities send nothing back to the
     * page. The reply goes to jsBridgeListener, the callback of the latest dispatch, which is not
     * necessarily the one that started the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_LOGIN) {
                int loginType = data.getIntExtra(KEY_LOGIN_TYPE, 0);
                String sid = AccountManager.getInstance().getSid();
                HashMap<String, String> resultMap = new HashMap<String, String>();
                resultMap.put(KEY_RETURN, RET_OK + "");
                resultMap.put(KEY_LOGIN_TYPE, loginType + "");
                // The session id is URL-encoded before it goes into the JSON, so the page receives
                // it encoded; for example "a b" becomes "a+b".
                resultMap.put(KEY_SID, URLEncoder.encode(sid));
                String resultString = toJsonString(resultMap);
                jsBridgeListener.sendResult(resultString);

            } else if (requestCode == REQUEST_CODE_SHARE) {
                int shareType = data.getIntExtra(KEY_SHARE_TYPE, 0);
                // The status from ShareProxyActivity is passed through as is, and defaults to 0
                // (RET_OK) when the extra is absent.
                int ret = data.getIntExtra(KEY_RETURN, 0);
                HashMap<String, String> resultMap = new HashMap<String, String>();
                resultMap.put(KEY_RETURN, ret + "");
                resultMap.put(KEY_SHARE_TYPE, shareType + "");
                String resultString = toJsonString(resultMap);
                jsBridgeListener.sendResult(resultString);
            }
        }
    }

    @Override
    public void onPayResult(int payType, int errCode) {
        if (payType == 0) {
            HashMap<String, String> resultMap = new HashMap<String, String>();
            resultMap.put(KEY_RETURN, errCode + "");

            String resultString = toJsonString(resultMap);
            jsBridgeListener.sendResult(resultString);
        } else if (payType == 1) {
            HashMap<String, String> resultMap = new HashMap<String, String>();
            resultMap.put(KEY_RETURN, errCode + "");
            String resultString = toJsonString(resultMap);
            jsBridgeListener.sendResult(resultString);
        }
    }
}
