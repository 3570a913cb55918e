// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.WeiboShareSDK (no registry serves the SDK). A share is sent as the
// SDK's web share sends it: the listener hears onComplete on the main thread with the user's token
// (see SsoHandler). handleWeiboResponse reads a response that the Weibo client would send back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new StandInShareApi();
    }

    private static final class StandInShareApi implements IWeiboShareAPI {

        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                final WeiboAuthListener listener) {
            final Bundle values = SsoHandler.approvedToken();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(values);
                }
            });
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
            if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
                return false;
            }
            BaseResponse resp = new BaseResponse();
            resp.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
            response.onResponse(resp);
            return true;
        }
    }
}
