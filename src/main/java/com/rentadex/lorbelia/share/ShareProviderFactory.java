/*
 * Chooses a provider from a media name.
 */
package com.rentadex.lorbelia.share;

import android.content.Context;
import android.text.TextUtils;

public class ShareProviderFactory
{

    /**
     * Matching is exact and case-sensitive on "QQ", "weibo" and "weixin". A null, empty or unknown
     * name returns null, so callers must check the result.
     */
    public static ShareProvider create(String media, Context context)
    {
        ShareProvider provider = null;
        if (TextUtils.isEmpty(media))
        {
            return provider;
        }

        if (media.equals("QQ"))
        {
            provider = new QqShareProvider(context);
        } else if (media.equals("weibo"))
        {
            provider = new WeiboShareProvider(context);
        } else if (media.equals("weixin"))
        {
            provider = new WeixinShareProvider(context);
        }
        return provider;
    }

}
