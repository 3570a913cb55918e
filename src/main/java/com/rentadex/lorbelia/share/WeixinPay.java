/*
 * Sends WeChat Pay requests through the WeChat SDK and relays the results to registered listeners
 * on channel 0. A single lazily created instance registers the app once. Callers set PayParams,
 * then call sendPayRequest. The paused flag blocks a second request until notifyResult is called,
 * which clears the flag and broadcasts the mapped result.
 */
package com.rentadex.lorbelia.share;

import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.utils.LogUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WeixinPay extends ListenerRegistry {
    private IWXAPI api;
    private PayParams params;

    private static WeixinPay instance;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized WeixinPay getInstance() {
        if (null == instance) {
            instance = new WeixinPay();
        }
        return instance;
    }

    private WeixinPay() {
        super();

        api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), "YOUR_WEIXIN_APP_ID", true);
        // 将该app注册到微信
        if (api.registerApp("YOUR_WEIXIN_APP_ID")) {
            LogUtils.log("WeixinPayEntry", "register app success.");
        } else {
            LogUtils.log("WeixinPayEntry", "register app fail.");
        }
    }

    public void setParams(Object params) {
        // Any object other than a PayParams throws ClassCastException here.
        this.params = (PayParams) params;
    }

    public void sendPayRequest() {
        // A request is treated as in flight until notifyResult runs; the flag stays set even when
        // sendReq returns false.
        if (isPaused()) {
            return;
        }

        pause();

        PayReq payReq = new PayReq();
        payReq.appId = params.appId;
        payReq.partnerId = params.partnerId;
        payReq.prepayId = params.prepayId;
        payReq.packageValue = params.packageValue;
        payReq.nonceStr = params.nonceStr;
        payReq.timeStamp = params.timeStamp;
        payReq.sign = params.sign;
        if (api.sendReq(payReq)) {
            LogUtils.log("WeixinPayEntry", "send pay request success.");
        } else {
            LogUtils.log("WeixinPayEntry", "send pay request fail.");
        }
    }

    // 支付结果回调
    public void notifyResult(int respCode) {
        resume();

        // 将微信返回码转换为支付结果
        int result = 0;
        if (-2 == respCode) {
            result = 1;
        } else if (-1 == respCode) {
            result = -1;
        }
        // Cleared references are skipped but left in the list.
        for (WeakReference<PayResultListener> listenerRef : listeners) {
            PayResultListener listener = listenerRef.get();
            if (null != listener) {
                listener.onPayResult(0, result);
            }
        }
    }

    public static class PayParams {
        public String appId;
        public String partnerId; // 商户号
        public String prepayId; // 预支付单号
        public String packageValue; // 扩展字段
        public String nonceStr; // 随机字符串
        public String timeStamp; // 时间戳
        public String sign; // 签名
    }
}
