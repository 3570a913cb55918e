// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (no registry serves the SDK). Weibo here is a user who
// approves: authorize answers on the main thread with the uid and token that the settings
// standin.weibo.uid and standin.weibo.token give.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import standin.Settings;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = approvedToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /**
     * The answer has already gone to the listener; nothing comes back through the activity result.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The token values the SDK hands to a listener when the user approves.
     */
    public static Bundle approvedToken() {
        Bundle values = new Bundle();
        values.putString("uid", Settings.get("weibo.uid", "standin-weibo-uid"));
        values.putString("access_token", Settings.get("weibo.token", "standin-weibo-token"));
        values.putString("expires_in", "157679999");
        return values;
    }
}
