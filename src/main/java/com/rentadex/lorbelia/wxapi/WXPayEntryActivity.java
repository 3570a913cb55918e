/*
 * Receives the payment result that the WeChat SDK delivers through this activity's launching
 * intent, passes its error code to WeixinPay and closes at once.
 */
package com.rentadex.lorbelia.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.rentadex.lorbelia.share.WeixinPay;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 微信支付结果回调界面
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        // handleIntent reads the intent that started this activity and calls onReq or onResp on
        // it, so the result reaches WeixinPay only through that callback.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {}

    // The WeChat code goes to WeixinPay, which resumes sending and tells its listeners.
    @Override
    public void onResp(BaseResp resp) {
        WeixinPay.getInstance().notifyResult(resp.errCode);
        // Closes the screen as soon as the code is passed on, so it never stays visible to the
        // user.
        finish();
    }
}
