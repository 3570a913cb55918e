/*
 * Sends WeChat login and web-page share requests through the WeChat SDK, and turns WeChat's
 * answers into reports to the provider's listener. Before each sendReq, login and share put this
 * provider's WeixinResultListener into ShareListenerHolder.listener, where WXEntryActivity finds
 * it. A share answer is passed on as it is. A login answer carries an authorization code, which is
 * exchanged over Volley for an access token and open id; these are stored through the provider's
 * setters before the login is reported. Every report names the media "weixin".
 */
package com.rentadex.lorbelia.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * WeChat login and share. WeChat answers through wxapi/WXEntryActivity, which hands the result to
 * ShareListenerHolder.listener; this provider puts its own result listener there before each
 * request and reports to its listener under "weixin" (type 1 login, 3 share).
 */
public class WeixinShareProvider extends ShareProvider
{
    private IWXAPI wxApi;
    /**
     * One instance per provider, handed to ShareListenerHolder on every request, so the provider
     * that sent the latest request receives WeChat's next answer.
     */
    private final ShareListener resultListener = new WeixinResultListener();
    /**
     * Static, so all providers share one Volley queue; it is made lazily from the application
     * context, so it holds no activity.
     */
    private static RequestQueue requestQueue;

    private static synchronized RequestQueue getRequestQueue(Context context)
    {
        if (requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public WeixinShareProvider(Context context)
    {
        super(context);
        // The app is registered with WeChat right after the API is created, before any request is
        // sent.
        wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WEIXIN_APP_ID", true);
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
    }

    @Override
    public void login()
    {
        // Set before sendReq so WXEntryActivity hands the auth code to this provider.
        ShareListenerHolder.listener = resultListener;
        SendAuth.Req authReq = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile, not only the open id.
        authReq.scope = "snsapi_userinfo";
        authReq.state = "wechat_sdk_demo_test";
        wxApi.sendReq(authReq);
    }

    @Override
    public void share(ShareContent content)
    {
        ShareListenerHolder.listener = resultListener;
        WXWebpageObject webPage = new WXWebpageObject();
        // The share is a web-page card that opens targetUrl and shows the title and description.
        webPage.webpageUrl = content.targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = content.title;
        msg.description = content.description;
        // The thumbnail is loaded from imageUrl first and falls back to the iconRes resource.
        Bitmap bmp = BitmapUtils.loadBitmap(content.imageUrl, 100);
        if (bmp == null)
        {
            bmp = BitmapFactory.decodeResource(context.getResources(), content.iconRes);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // The thumbnail is sent as PNG bytes in thumbData.
        msg.thumbData = output.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes the transaction name differ from one request to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // 1 shares to the timeline, 0 to a chat session
        req.scene = content.preferTarget ? 1 : 0;
        wxApi.sendReq(req);
    }

    /**
     * For a login the first argument of onComplete carries the authorization code, which is
     * exchanged for the token and open id before the login is reported.
     */
    private class WeixinResultListener implements ShareListener
    {
        @Override
        public void onComplete(String code, int type)
        {
            // Types other than 1 (login) need no exchange and are reported with their own type.
            if (type != 1)
            {
                if (listener != null)
                {
                    listener.onComplete("weixin", type);
                }
                return;
            }
            // The code from WeChat's answer is exchanged for the token. The request runs on the
            // shared queue, and the answer arrives through the two callbacks below.
            String url = AppConfig.getWeixinApiAddress() + "/sns/oauth2/access_token?appid=YOUR_WEIXIN_APP_ID"
                    + "&secret=YOUR_WEIXIN_APP_SECRET"
                    + "&code=" + code
                    + "&grant_type=authorization_code";
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            try
                            {
                                // Both fields must be present; a missing one throws JSONException
                                // and is reported as a login error instead.
                                setAccessToken(response.getString("access_token"));
                                setOpenId(response.getString("openid"));
                                if (listener != null)
                                {
                                    listener.onComplete("weixin", 1);
                                }
                            } catch (JSONException e)
                            {
                                if (listener != null)
                                {
                                    listener.onError("weixin", 1, e.getMessage());
                                }
                            }
                        }
                    }, new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            // Network or HTTP failures of the exchange are reported as a login
                            // error with Volley's message.
                            if (listener != null)
                            {
                                listener.onError("weixin", 1, error.getMessage());
                            }
                        }
                    });
            getRequestQueue(context).add(jsonRequest);
        }

        @Override
        public void onError(String media, int type, String error)
        {
            if (listener != null)
            {
                // Errors and cancels from WXEntryActivity are passed on with their type, under
                // "weixin" whatever media they came with.
                listener.onError("weixin", type, error);
            }
        }

        @Override
        public void onCancel(String media, int type)
        {
            if (listener != null)
            {
                listener.onCancel("weixin", type);
            }
        }
    }
}
