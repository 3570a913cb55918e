/*
 * Base for the QQ, Weibo and Weixin share providers. It holds the context that subclasses cast to
 * Activity, the login credentials they fill in, and the ShareListener they report to. Subclasses
 * implement login and share, and store results through setAccessToken and setOpenId.
 */
package com.rentadex.lorbelia.share;

import android.app.Activity;
import android.content.Context;

public abstract class ShareProvider
{
    protected Context context;
    protected String accessToken;
    protected String openId;
    protected String sessionKey;
    /**
     * Public and also set by setActivity, so whichever assignment runs last wins.
     */
    public ShareListener listener;

    public void setListener(ShareListener listener)
    {
        this.listener = listener;
    }

    public ShareProvider(Context context)
    {
        this.context = context;
    }

    public String getAccessToken()
    {
        // Returns an empty string for an unset value, never null, so callers such as
        // followOfficial can test with isEmpty alone.
        return accessToken == null ? "" : accessToken;
    }

    public String getOpenId()
    {
        return openId == null ? "" : openId;
    }

    public String getSessionKey()
    {
        return sessionKey == null ? "" : sessionKey;
    }

    public void setAccessToken(String token)
    {
        accessToken = token;
    }

    public void setOpenId(String id)
    {
        openId = id;
    }

    /**
     * The activity becomes the context that login and share cast to Activity and, when it listens
     * for share results, the listener.
     */
    public void setActivity(Activity activity)
    {
        this.context = activity;
        if (activity instanceof ShareListener)
        {
            this.listener = (ShareListener) activity;
        }
    }

    public abstract void share(ShareContent content);

    public abstract void login();
}
