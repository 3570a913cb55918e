/*
 * Implements the Weibo provider as three steps reported to listener: 1 for authorization, 2 for
 * the profile lookup and 3 for sharing. auth() starts SSO authorization, and its result lands in
 * AuthListener, which sets token and open id. getUserinfo() then uses those two fields to fetch
 * avatar, name and gender over Volley. share() builds a multi-part message and sends it through
 * the Weibo share API. If no token is held, share() flags pendingShare and starts auth, and
 * AuthListener replays the stored model once a valid token arrives. share, and auth on first use,
 * cast context to Activity.
 */
package com.rentadex.lorbelia.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.BitmapUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weibo login, profile lookup and sharing. The OAuth token is kept on disk through
 * WeiboTokenStore.
 */
public class SinaWeiboShare extends Share {
    /**
     * Key, redirect URL and scope are passed together to every AuthInfo built here, and the key
     * also creates the share API.
     */
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_REDIRECT_URL = "http://www.petapp.example";
    /**
     * Comma-separated permission list requested during authorization.
     */
    private static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

    private SsoHandler ssoHandler;
    private Oauth2AccessToken accessToken;
    private AuthInfo authInfo;
    private AuthListener authListener;
    private IWeiboShareAPI weiboShareApi;

    /**
     * The last model passed to share, kept so AuthListener can replay it. pendingShare marks that
     * a replay is owed and is cleared right after the replay runs.
     */
    private ShareModel shareModel;
    private boolean pendingShare = false;

    public SinaWeiboShare(Context context) {
        super(context);
        authInfo = new AuthInfo(context, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE);
        // A previously saved token is loaded up front, so share can send at once without
        // authorizing. share checks only that the token string is non-empty, not that the session
        // is still valid.
        accessToken = WeiboTokenStore.loadToken(context);
    }

    /**
     * Returns null until auth() has created the handler.
     */
    public SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    @Override
    public void getUserinfo() {
        // A fresh queue is made for each lookup, and both listeners stop it once the single
        // request finishes.
        final RequestQueue queue = Volley.newRequestQueue(context);
        // Token and uid come from the fields AuthListener sets, so this call belongs after a
        // completed auth. With either unset, string concatenation puts the text "null" into the
        // URL.
        String url = "https://api.weibo.com/2/users/show.json?access_token=" + getToken() + "&uid=" + getOpenID();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                queue.stop();
                try {
                    // getString throws JSONException for a missing key. All three keys are read
                    // before any setter runs, so a missing key leaves image, name and sex
                    // unchanged and the listener is not called.
                    String avatar = response.getString("avatar_large");
                    String nickName = response.getString("screen_name");
                    String sex = response.getString("gender");
                    setImgUrl(avatar);
                    setName(nickName);
                    setSex(sex);
                    if (listener != null) {
                        listener.onComplete("weibo", 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                if (listener != null) {
                    listener.onError("weibo", 2, error.getMessage());
                }
            }
        });
        queue.add(request);
        queue.start();
    }

    @Override
    public void auth() {
        if (authInfo == null) {
            if (context == null) {
                if (listener != null) {
                    listener.onError("weibo", 1,
                            context.getString(R.string.share_weibo_error));
                }
                return;
            }
            authInfo = new AuthInfo(context.getApplicationContext(), WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE);

        }
        // The listener and the SSO handler are created once and reused by later auth() calls.
        if (authListener == null) {
            authListener = new AuthListener();
        }
        if (ssoHandler == null && authInfo != null) {
            // Casting context to Activity throws ClassCastException if this Share was built with
            // another Context type.
            ssoHandler = new SsoHandler((Activity) context, authInfo);
        }
        if (ssoHandler != null) {
            ssoHandler.authorize(authListener);
        } else {
            if (listener != null) {
                listener.onError("weibo", 1, context.getString(R.string.share_weibo_error));
            }
        }
    }

    private class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle bundle) {
            // A null bundle produces no listener callback at all.
            if (bundle != null) {
                accessToken = Oauth2AccessToken.parseAccessToken(bundle);
                // The parsed token is written only after it passes the validity check.
                if (accessToken != null && accessToken.isSessionValid()) {
                    WeiboTokenStore.saveToken(context, accessToken);
                    String token = accessToken.getToken();
                    String openId = accessToken.getUid();
                    setToken(token);
                    setOpenID(openId);
                    // The replay runs with accessToken already set, so share finds a token and
                    // sends directly instead of starting another authorization. pendingShare is
                    // cleared afterwards.
                    if (pendingShare) {
                        share(shareModel);
                        pendingShare = false;
                    }
                    if (listener != null) {
                        listener.onComplete("weibo", 1);
                    }
                } else {
                    if (listener != null) {
                        listener.onError("weibo", 1, context.getString(R.string.share_weibo_no_token));
                    }
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (listener != null) {
                listener.onError("weibo", 1, e.getMessage());
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onCancel("weibo", 1);
            }
        }
    }

    public IWeiboShareAPI getWeiboShareAPI() {
        return weiboShareApi;
    }

    @Override
    public void share(final ShareModel model) {
        shareModel = model;
        // The share API is created once per instance, while registerApp runs on every share.
        if (weiboShareApi == null ){
            weiboShareApi = WeiboShareSDK.createWeiboAPI(context, WEIBO_APP_KEY);
        }
        weiboShareApi.registerApp();

        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        // Text, image and webpage parts are each added only when their model field is non-empty,
        // so any combination of them may be sent.
        if (!TextUtils.isEmpty(model.text)) {
            TextObject textObject = new TextObject();
            textObject.text = model.text;
            weiboMultiMessage.textObject = textObject;
        }

        if (!TextUtils.isEmpty(model.imagePath)) {
            // imageResId is only a fallback for when imagePath is set but fails to load. With an
            // empty imagePath no image part is added, even if imageResId is set.
            Bitmap bitmap = BitmapUtil.loadBitmap(model.imagePath, 100);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), model.imageResId);
            }
            if (bitmap != null) {
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(bitmap);
                weiboMultiMessage.imageObject = imageObject;
            }
        }

        if (!TextUtils.isEmpty(model.webpageUrl)) {
            WebpageObject mediaObject = new WebpageObject();
            mediaObject.identify = Utility.generateGUID();
            mediaObject.title = model.title;
            mediaObject.description = model.text;
            // The thumbnail always comes from imageResId, whose drawable must be a BitmapDrawable
            // for this cast to succeed.
            mediaObject.setThumbImage(((BitmapDrawable) context.getResources().getDrawable(model.imageResId)).getBitmap());
            mediaObject.actionUrl = model.webpageUrl;
            mediaObject.defaultText = model.text;
            weiboMultiMessage.mediaObject = mediaObject;
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds, as text, serves as the transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMultiMessage;

        if (authInfo == null) {
            authInfo = new AuthInfo(context, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE);
        }
        // The token stays empty when none is held. In that case pendingShare is set and auth()
        // starts, and the send below still runs with the empty token.
        String token = "";
        if (accessToken != null && !TextUtils.isEmpty(accessToken.getToken())) {
            token = accessToken.getToken();
        } else {
            pendingShare = true;
            auth();
        }
        // Results of the send are reported to listener as step 3.
        weiboShareApi.sendRequest((Activity) context, request, authInfo, token, new WeiboAuthListener() {
            @Override
            public void onWeiboException(WeiboException e) {
                if (listener != null) {
                    listener.onError("weibo", 3, e.getMessage());
                }
            }

            @Override
            public void onComplete(Bundle bundle) {
                // A valid token returned by the share flow replaces the one on disk and the
                // in-memory accessToken.
                Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                if (newToken != null && newToken.isSessionValid()) {
                    WeiboTokenStore.saveToken(context, newToken);
                    accessToken = newToken;
                }

                if (listener != null) {
                    listener.onComplete("weibo", 3);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel("weibo", 3);
                }
            }
        });
    }
}
