package com.rentadex.lorbelia.share;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Receives the share result. Reports type 3 and persists any returned token.
 */
class WeiboSsoListener implements com.sina.weibo.sdk.auth.c
{
    final WeiboShareProvider provider;

    WeiboSsoListener(WeiboShareProvider provider)
    {
        super();
        this.provider = provider;
    }

    @Override
    public void a(WeiboException e)
    {
        if (provider.listener != null)
        {
            provider.listener.onError("weibo", 3, e.getMessage());
        }
    }

    @Override
    public void a(Bundle values)
    {
        com.sina.weibo.sdk.auth.b_2 accessToken = com.sina.weibo.sdk.auth.b_2.a(values);
        // 保存accessToken，方便下次调用
        WeiboTokenStore.saveToken(provider.context, accessToken);
        if (provider.listener != null)
        {
            provider.listener.onComplete("weibo", 3);
        }
    }

    @Override
    public void a()
    {
        if (provider.listener != null)
        {
            provider.listener.onCancel("weibo", 3);
        }
    }
}
