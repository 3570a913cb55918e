package com.rentadex.lorbelia.share;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Process-wide Alipay entry. The payment runs on its own thread; its result reaches the listeners
 * on the main thread.
 */
public class AlipayManager extends ListenerRegistry {
    String payInfo;

    private static AlipayManager instance;

    public static synchronized AlipayManager getInstance() {
        if (null == instance) {
            instance = new AlipayManager();
        }
        return instance;
    }

    private AlipayManager() {
        super();
    }

    /**
     * The order string the page hands over, passed to Alipay as it is.
     */
    public void setUrl(String url) {
        this.payInfo = url;
    }

    public void pay() {
        new Thread(new AlipayPayRunnable(this)).start();
    }

    // 将支付宝返回码转换为支付结果: 9000 gives 0, 6001 (cancelled) gives 1, anything else -1.
    static void handlePayResult(AlipayManager owner, String result) {
        String status = null;
        if (!TextUtils.isEmpty(result)) {
            int start = result.indexOf("resultStatus={");
            if (start >= 0) {
                start += "resultStatus={".length();
                status = result.substring(start, result.indexOf("}", start));
            }
        }
        int code = -1;
        if ("9000".equals(status)) {
            code = 0;
        } else if ("6001".equals(status)) {
            code = 1;
        }
        new Handler(Looper.getMainLooper()).post(new ResultDispatchRunnable(owner, code));
    }

    // 支付结果回调
    public void notifyResult(int result) {
        for (WeakReference<PayResultListener> listenerRef : listeners) {
            PayResultListener listener = listenerRef.get();
            if (null != listener) {
                // Channel 1 is passed for Alipay.
                listener.onPayResult(1, result);
            }
        }
    }
}
