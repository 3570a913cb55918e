package com.rentadex.lorbelia.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rentadex.lorbelia.app.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ login and share. Both cast the context to Activity.
 */
public class QqShareProvider extends ShareProvider
{
    private com.tencent.tauth.c tencent;

    public QqShareProvider(Context context)
    {
        super(context);
        if (this.context == null)
        {
            this.context = BaseApplication.getInstance().getApplicationContext();
        }
        tencent = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this.context);
    }

    @Override
    public void login()
    {
        try
        {
            if (tencent == null)
            {
                if (context == null)
                {
                    if (listener != null)
                    {
                        listener.onError("QQ", 1, "context为null");
                    }
                    return;
                }
                // Rebuilt lazily if construction left it null.
                tencent = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", context);
            }
            tencent.a((Activity) context, "all", new QqAuthListener());
        } catch (Exception e)
        {
            if (listener != null)
            {
                listener.onError("QQ", 1, "context为null");
            }
        }

    }

    @Override
    public void share(ShareContent params)
    {
        if (params == null)
        {
            return;
        }

        // The client is also recreated whenever tencent.b() is non-null.
        if (tencent == null || tencent.b() != null)
        {
            if (context == null)
            {
                if (listener != null)
                {
                    listener.onError("QQ", 1, "context为null");
                }
                return;
            }
            tencent = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", context);
        }
        Bundle qqParams = new Bundle();
        // The title is copied into description when description is empty. This also changes the
        // caller's ShareContent object.
        if (TextUtils.isEmpty(params.description) && !TextUtils.isEmpty(params.title))
        {
            params.description = params.title;
        }
        qqParams.putInt("req_type", 1);
        qqParams.putString("title", params.title);
        qqParams.putString("summary", params.description);
        qqParams.putString("targetUrl", params.targetUrl);
        qqParams.putString("imageUrl", params.imageUrl);
        qqParams.putString("appName", "DemoApp");
        tencent.a((Activity) context, qqParams, new QqShareListener());
    }

    private class QqShareListener implements com.tencent.tauth.b_2
    {

        @Override
        public void a(com.tencent.tauth.d error)
        {
            if (listener != null)
            {
                listener.onError("QQ", 3, error.b);
            }

        }

        @Override
        public void a(Object response)
        {
            if (listener != null)
            {
                listener.onComplete("QQ", 3);
            }
        }

        @Override
        public void a()
        {
            if (listener != null)
            {
                listener.onCancel("QQ", 3);
            }
        }

    }

    private class QqAuthListener implements com.tencent.tauth.b_2
    {

        @Override
        public void a()
        {
            if (listener != null)
            {
                listener.onCancel("QQ", 1);
            }
        }

        @Override
        public void a(Object values)
        {
            // values must be a JSONObject holding both "openid" and "access_token".
            try
            {
                String openid = ((JSONObject) values).getString("openid");
                String accessToken = ((JSONObject) values).getString("access_token");
                setAccessToken(accessToken);
                setOpenId(openid);
                if (listener != null)
                {
                    listener.onComplete("QQ", 1);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void a(com.tencent.tauth.d error)
        {
            if (listener != null)
            {
                listener.onError("QQ", 1, error.b);
            }
        }
    }

}
