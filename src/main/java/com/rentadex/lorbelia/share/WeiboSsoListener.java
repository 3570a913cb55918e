/*
 * Receives the result of a Weibo share request sent by WeiboShareProvider, saves any token
 * returned with it, and reports to the provider's listener with type 3.
 */
package com.rentadex.lorbelia.share;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

class WeiboSsoListener implements com.sina.weibo.sdk.auth.WeiboAuthListener
{
    final WeiboShareProvider provider;

    WeiboSsoListener(WeiboShareProvider provider)
    {
        super();
        this.provider = provider;
    }

    @Override
    public void onWeiboException(WeiboException e)
    {
        if (provider.listener != null)
        {
            provider.listener.onError("weibo", 3, e.getMessage());
        }
    }

    @Override
    public void onComplete(Bundle values)
    {
        // The parsed token is saved without a validity check; saveToken skips it only when it is
        // null.
        com.sina.weibo.sdk.auth.Oauth2AccessToken accessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);
        // 保存accessToken，方便下次调用
        WeiboTokenStore.saveToken(provider.context, accessToken);
        if (provider.listener != null)
        {
            provider.listener.onComplete("weibo", 3);
        }
    }

    @Override
    public void onCancel()
    {
        if (provider.listener != null)
        {
            provider.listener.onCancel("weibo", 3);
        }
    }
}
