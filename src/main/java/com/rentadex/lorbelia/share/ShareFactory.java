/*
 * Maps a provider string to a Share subclass by exact, case-sensitive match on "QQ", "weibo" or
 * "weixin". Any other value, including null or empty, yields null, which callers must check.
 */
package com.rentadex.lorbelia.share;

import android.content.Context;
import android.text.TextUtils;

public class ShareFactory {
    public static Share create(String provider, Context context) {
        Share share = null;
        if (!TextUtils.isEmpty(provider)) {
            if (provider.equals("QQ")) {
                share = new TencentQQShare(context);
            } else if (provider.equals("weibo")) {
                share = new SinaWeiboShare(context);
            } else if (provider.equals("weixin")) {
                share = new WeixinShare(context);
            }
        }
        return share;
    }
}
