/*
 * Drives WeChat login, profile lookup and webpage sharing through the WeChat SDK and its HTTP API,
 * reporting to the base listener as "weixin" with type 1 for login, 2 for profile, 3 for sharing.
 * auth and share store this object in ShareHelper's static listener field before sending a
 * request, and outcomes reported to that field arrive through this class's own IShareListener
 * methods. For a login, onComplete receives the authorization code in its platform argument and
 * exchanges it over HTTP for the access token and openid, which getUserinfo then puts in its
 * profile request. Each HTTP call uses its own Volley queue, which either callback stops.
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
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.BitmapUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinShare extends Share implements IShareListener {
	private IWXAPI wxApi;
	/**
	 * One request object is reused across auth calls; each call overwrites its scope and state
	 * before sending.
	 */
	private SendAuth.Req authReq = new SendAuth.Req();

	public WeixinShare(Context context) {
		super(context);
		// The constructor builds and registers the API handle; auth and share rebuild it, without
		// registering, only if it has become null.
		wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WEIXIN_APP_ID",
				true);
		wxApi.registerApp("YOUR_WEIXIN_APP_ID");
	}

	@Override
	public void auth() {
		if (authReq == null) {
			authReq = new SendAuth.Req();
		}
		if (wxApi == null) {
			if (context == null) {
				if (listener != null) {
					listener.onError("weixin", 1, "context为null");
				}
				return ;
			}
			wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WEIXIN_APP_ID",
					false);
		}
		// Without the WeChat app installed no request is sent, and the listener gets the no_weixin
		// string as a type 1 error.
		if (!wxApi.isWXAppInstalled()) {
			if (listener != null) {
				listener.onError("weixin", 1, this.context.getString(R.string.no_weixin));
			}
		} else {
			// Set before sendReq, replacing any object held earlier in that static field.
			ShareHelper.listener = this;
			authReq.scope = "snsapi_userinfo";
			authReq.state = "wechat_sdk_demo_test";
			wxApi.sendReq(authReq);
		}
	}

	@Override
	public void getUserinfo() {
		final RequestQueue queue = Volley.newRequestQueue(context);
		// Uses the token and openid saved by a completed login; both are appended to the query
		// string without encoding.
		String url = AppConfig.getWeixinApiAddress() + "/sns/userinfo?access_token="
				+ getToken() + "&openid=" + getOpenID();

		Response.Listener listener = new Response.Listener() {
			@Override
			public void onResponse(Object response) {
				// Stopping the queue in both callbacks ends this per-call queue once its single
				// request has finished.
				queue.stop();
				JSONObject resObj = (JSONObject) response;
				String imgUrl;
				try {
					imgUrl = resObj.getString("headimgurl");
					String nickname = resObj.getString("nickname");
					String sex = resObj.getString("sex");
					setImgUrl(imgUrl);
					setName(nickname);
					setSex(sex);
					if (WeixinShare.this.listener != null) {
						WeixinShare.this.listener.onComplete("weixin", 2);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (WeixinShare.this.listener != null) {
						WeixinShare.this.listener.onError("weixin", 2, e.getMessage());
					}
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				queue.stop();
				if (WeixinShare.this.listener != null) {
					WeixinShare.this.listener.onError("weixin", 2,
							error.getMessage());
				}
			}
		};

		// GET with a null body sends only the query string; the reply must parse as a JSON object
		// or the error listener runs.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				Request.Method.GET, url, (JSONObject) null, listener, errorListener);
		queue.add(jsonRequest);
		queue.start();
	}

	@Override
	public void share(ShareModel shareModel) {
		if (wxApi == null) {
			if (context == null) {
				if (listener != null) {
					listener.onError("weixin", 1, "context为null");
				}
				return ;
			}
			wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WEIXIN_APP_ID",
					false);
		}
		ShareHelper.listener = this;
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = shareModel.webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = shareModel.title;
		msg.description = shareModel.text;
		// The thumbnail comes from imagePath first and from imageResId otherwise; if both fail,
		// the message is sent without thumbData.
		Bitmap bmp = BitmapUtil.loadBitmap(shareModel.imagePath, 100);
		if (bmp == null) {
			bmp = BitmapFactory.decodeResource(context.getResources(), shareModel.imageResId);
		}
		if (bmp != null) {
			// Passing true recycles bmp after encoding, so the bitmap must not be used after this
			// call.
			msg.thumbData = bmpToByteArray(bmp, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// At millisecond 12345 this gives "webpage12345", so each request gets a distinct tag
		// unless two are built within the same millisecond.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// 1 shares to the timeline, 0 to a chat session
		if (shareModel.forceAuth) {
			req.scene = 1;
		} else {
			req.scene = 0;
		}
		// Unlike auth, share does not check whether the app is installed before sending.
		wxApi.sendReq(req);
	}

	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	/**
	 * Encodes the bitmap as PNG in memory; with needRecycle true the bitmap is recycled before the
	 * bytes are returned, and a failure while closing the stream is only logged.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onComplete(String platform, int type) {
		if (type == 1) {
			// For type 1 the platform argument carries the authorization code, not a platform
			// name.
			String code = platform;
			final RequestQueue queue = Volley.newRequestQueue(context);
			// The code is appended without encoding; the reply's access_token and openid are saved
			// before the listener hears completion with type 1.
			String url = AppConfig.getWeixinApiAddress() + "/sns/oauth2/access_token?appid=YOUR_WEIXIN_APP_ID"
					+ "&secret=YOUR_WEIXIN_APP_SECRET"
					+ "&code="
					+ code
					+ "&grant_type=authorization_code";

			Response.Listener listener = new Response.Listener() {
				@Override
				public void onResponse(Object response) {
					queue.stop();
					JSONObject resObj = (JSONObject) response;
					try {
						String accessToken = resObj.getString("access_token");
						String openID = resObj.getString("openid");
						setToken(accessToken);
						setOpenID(openID);
						if (WeixinShare.this.listener != null) {
							WeixinShare.this.listener.onComplete("weixin", 1);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						if (WeixinShare.this.listener != null) {
							WeixinShare.this.listener.onError("weixin", 1, e.getMessage());
						}
					}
				}
			};

			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					queue.stop();
					if (WeixinShare.this.listener != null) {
						WeixinShare.this.listener.onError("weixin", 1,
								error.getMessage());
					}
				}
			};

			JsonObjectRequest jsonRequest = new JsonObjectRequest(
					Request.Method.GET, url, (JSONObject) null, listener, errorListener);
			queue.add(jsonRequest);
			queue.start();
		} else if (type == 3) {
			if (listener != null) {
				listener.onComplete("weixin", 3);
			}
		}

	}

	@Override
	public void onCancel(String platform, int type) {
		if (listener == null) {
			return;
		}
		// Only login and share outcomes are forwarded, always relabelled "weixin"; any other type
		// is dropped.
		if (type == 1) {
			listener.onCancel("weixin", 1);
		} else if (type == 3) {
			listener.onCancel("weixin", 3);
		}
	}

	@Override
	public void onError(String platform, int type, String error) {
		if (listener == null) {
			return;
		}
		// As in onCancel, types other than 1 and 3 are dropped and the incoming platform label is
		// replaced.
		if (type == 1) {
			listener.onError("weixin", 1, error);
		} else if (type == 3) {
			listener.onError("weixin", 3, error);
		}
	}
}
