/*
 * Drives Weibo login and sharing through the Sina SDK and reports outcomes to the inherited
 * ShareListener under media "weibo", with type 1 for login and 3 for share. A token saved by
 * WeiboTokenStore is loaded at construction. share sends straight away when that token holds a
 * non-empty string; otherwise it remembers the content, sets waitingAuth and starts login.
 * WeiboAuthListener then saves the new token and calls share again with the remembered content.
 * Share results come back through WeiboSsoListener, and followOfficial uses the stored access
 * token for a background follow request.
 */
package com.rentadex.lorbelia.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.utils.BitmapUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboShareProvider extends ShareProvider
{

    private com.sina.weibo.sdk.api.share.IWeiboShareAPI weiboApi;
    private com.sina.weibo.sdk.auth.AuthInfo authInfo;
    private com.sina.weibo.sdk.auth.Oauth2AccessToken token;
    private WeiboAuthListener authCallback;
    private SsoHandler ssoHandler;
    /**
     * The content from the latest share call, replayed once login completes.
     */
    private ShareContent pendingContent;
    /**
     * True between a share that had to start login and the successful auth callback that replays
     * it.
     */
    private boolean waitingAuth = false;

    public SsoHandler getSsoHandler()
    {
        // Returns null until login has created the handler.
        return ssoHandler;
    }

    public com.sina.weibo.sdk.api.share.IWeiboShareAPI getWeiboApi()
    {
        return weiboApi;
    }

    public WeiboShareProvider(Context context)
    {
        super(context);
        if (this.context == null)
        {
            this.context = BaseApplication.getInstance().getApplicationContext();
        }
        authInfo = new com.sina.weibo.sdk.auth.AuthInfo(this.context, "YOUR_WEIBO_APP_KEY", "http://www.share-demo.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // loadToken returns a non-null token holding empty strings when nothing is saved, so share
        // checks the token string, not just null.
        token = WeiboTokenStore.loadToken(this.context);
    }

    @Override
    public void login()
    {
        try
        {
            // authInfo is set in the constructor, so this rebuild only matters if it was cleared.
            if (authInfo == null)
            {
                if (this.context == null)
                {
                    if (listener != null)
                    {
                        listener.onError("weibo", 1, this.context.getString(R.string.share_weibo_error));
                    }
                    return;
                } else
                {
                    authInfo = new com.sina.weibo.sdk.auth.AuthInfo(this.context.getApplicationContext(), "YOUR_WEIBO_APP_KEY", "http://www.share-demo.example",
                            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                }
            }

            if (authCallback == null)
            {
                authCallback = new WeiboAuthListener();
            }
            // Created once with the current context cast to Activity and reused by later logins.
            // If the context is not an Activity, the cast throws and the catch reports error type
            // 1.
            if (ssoHandler == null && authInfo != null)
            {
                ssoHandler = new SsoHandler((Activity) this.context, authInfo);
            }
            if (ssoHandler != null)
            {
                // Authorization is asynchronous; results arrive in WeiboAuthListener.
                ssoHandler.authorize(authCallback);
            } else
            {
                if (listener != null)
                {
                    listener.onError("weibo", 1, this.context.getString(R.string.share_weibo_error));
                }
            }
        } catch (Exception e)
        {
            if (listener != null)
            {
                listener.onError("weibo", 1, this.context.getString(R.string.share_weibo_error));
            }
        }
    }

    /**
     * Does nothing until an access token is set, which happens after a successful login.
     */
    public void followOfficial()
    {
        if (!TextUtils.isEmpty(getAccessToken()))
        {
            // The HTTP post runs on a new thread so this call returns at once.
            new Thread(new WeiboFollowRunnable(this)).start();
        }
    }

    @Override
    public void share(ShareContent params)
    {
        // Saved before the token check so a login started below can replay exactly this content.
        pendingContent = params;
        if (weiboApi == null)
        {
            weiboApi = com.sina.weibo.sdk.api.share.WeiboShareSDK.createWeiboAPI(this.context, "YOUR_WEIBO_APP_KEY");
        }
        // Registers the app on every share, including the replay after login.
        weiboApi.registerApp();

        com.sina.weibo.sdk.api.WeiboMultiMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();

        // 分享文字信息
        if (!TextUtils.isEmpty(params.description))
        {
            TextObject textObject = new TextObject();
            textObject.text = params.description;
            weiboMessage.textObject = textObject;
        }

        // 分享图片
        if (!TextUtils.isEmpty(params.imageUrl))
        {
            // A failed download falls back to the icon resource, and the image is attached only if
            // one of the two yields a bitmap.
            Bitmap image = BitmapUtils.loadBitmap(params.imageUrl, 100);
            if (image == null)
            {
                image = BitmapFactory.decodeResource(this.context.getResources(), params.iconRes);
            }
            if (image != null)
            {
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(image);
                weiboMessage.imageObject = imageObject;
            }
        }

        if (!TextUtils.isEmpty(params.targetUrl))
        {
            WebpageObject webPage = new WebpageObject();
            webPage.identify = com.sina.weibo.sdk.utils.Utility.generateGUID();
            webPage.title = params.title;
            webPage.description = params.description;
            // The thumbnail always comes from iconRes, not from imageUrl, and the cast requires
            // that resource to be a bitmap drawable.
            Bitmap thumb = ((BitmapDrawable) this.context.getResources().getDrawable(params.iconRes)).getBitmap();
            webPage.setThumbImage(thumb);
            webPage.actionUrl = params.targetUrl;
            webPage.defaultText = params.description;
            weiboMessage.mediaObject = webPage;
        }

        // 用transaction唯一标识一个请求
        com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
        // The current time in milliseconds is used as the transaction id, for example
        // "1700000000000" for a request sent at that instant.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        if (authInfo == null)
        {
            authInfo = new com.sina.weibo.sdk.auth.AuthInfo(this.context, "YOUR_WEIBO_APP_KEY", "http://www.share-demo.example",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        }
        // Empty until a usable token string is found below.
        String token2 = "";
        if (token != null && !TextUtils.isEmpty(token.getToken()))
        {
            token2 = token.getToken();
        } else
        {
            // With no stored token, login starts and no request goes out here. After auth
            // succeeds, the callback calls share again with the new token.
            waitingAuth = true;
            this.login();
            return;
        }

        // The context must be an Activity here. Share results are reported through
        // WeiboSsoListener with type 3.
        weiboApi.sendRequest((Activity) this.context, request, authInfo, token2, new WeiboSsoListener(this));
    }

    /**
     * Handles login results with type 1 and, on success, replays a share that was waiting on auth.
     */
    private class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener
    {

        @Override
        public void onWeiboException(WeiboException exception)
        {
            if (listener != null)
            {
                listener.onError("weibo", 1, exception.getMessage());
            }
        }

        @Override
        public void onComplete(Bundle values)
        {// 解析token信息
            if (values != null)
            {
                // The parsed token is saved only after the token.isSessionValid() check passes.
                token = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);
                if (token != null && token.isSessionValid())
                {
                    WeiboTokenStore.saveToken(context, token);
                    String mAccessToken = token.getToken();
                    String mOpenid = token.getUid();
                    setAccessToken(mAccessToken);
                    setOpenId(mOpenid);
                    if (waitingAuth)
                    {
                        // Runs before waitingAuth is cleared; the new token makes this nested
                        // share send directly instead of starting login again.
                        share(pendingContent);
                        waitingAuth = false;
                    }
                    // The login completion is reported after any replayed share request has been
                    // issued.
                    if (listener != null)
                    {
                        listener.onComplete("weibo", 1);
                    }
                } else
                {
                    if (listener != null)
                    {
                        listener.onError("weibo", 1, context.getString(R.string.share_weibo_no_token));
                    }
                }
            }
        }

        @Override
        public void onCancel()
        {
            if (listener != null)
            {
                listener.onCancel("weibo", 1);
            }
        }

    }
}
