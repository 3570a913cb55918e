// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.AuthInfo (no registry serves the SDK).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
