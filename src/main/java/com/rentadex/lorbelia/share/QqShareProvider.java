/*
 * Wraps the Tencent QQ SDK for login and share, and reports each outcome to the inherited
 * ShareListener under media "QQ", with type 1 for login and 3 for share. The SDK client is built
 * in the constructor and rebuilt when needed. Both login and share cast the stored context to
 * Activity, so setActivity must have supplied one. QqAuthListener parses login results into the
 * inherited access token and open id, and QqShareListener relays share results.
 */
package com.rentadex.lorbelia.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.rentadex.lorbelia.app.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class QqShareProvider extends ShareProvider
{
    private com.tencent.tauth.Tencent tencent;

    public QqShareProvider(Context context)
    {
        super(context);
        // Falls back to the application context so the SDK client can still be created; that
        // context cannot pass the Activity casts in login and share.
        if (this.context == null)
        {
            this.context = BaseApplication.getInstance().getApplicationContext();
        }
        tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
    }

    @Override
    public void login()
    {
        // Any exception, including a failed Activity cast, is reported as a login error with the
        // same message as the null-context case.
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
                tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", context);
            }
            // Requests the "all" scope. The outcome arrives later in QqAuthListener, not as a
            // return value.
            tencent.login((Activity) context, "all", new QqAuthListener());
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
        // Null content returns without notifying the listener.
        if (params == null)
        {
            return;
        }

        // The client is also recreated whenever tencent.getOpenId() is non-null.
        if (tencent == null || tencent.getOpenId() != null)
        {
            if (context == null)
            {
                if (listener != null)
                {
                    listener.onError("QQ", 1, "context为null");
                }
                return;
            }
            tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
        Bundle qqParams = new Bundle();
        // An empty description takes the title, and this writes into the caller's own
        // ShareContent, so the caller sees the change afterwards.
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
        tencent.shareToQQ((Activity) context, qqParams, new QqShareListener());
    }

    /**
     * Relays SDK share callbacks to the ShareListener with type 3; the response object itself is
     * ignored.
     */
    private class QqShareListener implements com.tencent.tauth.IUiListener
    {

        @Override
        public void onError(com.tencent.tauth.UiError error)
        {
            if (listener != null)
            {
                listener.onError("QQ", 3, error.errorMessage);
            }

        }

        @Override
        public void onComplete(Object response)
        {
            if (listener != null)
            {
                listener.onComplete("QQ", 3);
            }
        }

        @Override
        public void onCancel()
        {
            if (listener != null)
            {
                listener.onCancel("QQ", 3);
            }
        }

    }

    /**
     * Relays SDK login callbacks with type 1, storing the token and open id on success.
     */
    private class QqAuthListener implements com.tencent.tauth.IUiListener
    {

        @Override
        public void onCancel()
        {
            if (listener != null)
            {
                listener.onCancel("QQ", 1);
            }
        }

        @Override
        public void onComplete(Object values)
        {
            try
            {
                // The response must be a JSONObject holding both keys; a missing key throws
                // JSONException, which is reported as a login error instead of completing.
                String openid = ((JSONObject) values).getString("openid");
                String accessToken = ((JSONObject) values).getString("access_token");
                // Stored on ShareProvider so that getAccessToken and getOpenId return them
                // afterwards.
                setAccessToken(accessToken);
                setOpenId(openid);
                if (listener != null)
                {
                    listener.onComplete("QQ", 1);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
                if (listener != null)
                {
                    listener.onError("QQ", 1, e.getMessage());
                }
            }
        }

        @Override
        public void onError(com.tencent.tauth.UiError error)
        {
            if (listener != null)
            {
                listener.onError("QQ", 1, error.errorMessage);
            }
        }
    }

}
