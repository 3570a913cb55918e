/*
 * Connects the Share base to the QQ SDK for login, profile lookup and sharing, reporting each
 * outcome to the base's listener under the label "QQ" with a type code: 1 for login, 2 for user
 * info, 3 for sharing. auth toggles the session: it logs in through the SDK when the session is
 * not valid and logs out otherwise. A successful login stores the access token and openid through
 * the base setters. getUserinfo reads the SDK's current token, so it yields data only after a
 * login. Each entry point rebuilds the SDK instance from context when needed and reports an error
 * with type 1 if context is null.
 */
package com.rentadex.lorbelia.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentQQShare extends Share {
	/**
	 * Field initializers run after the superclass constructor, so this call sees whatever value
	 * the Share constructor left in context.
	 */
	private Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

	public TencentQQShare(Context context) {
		super(context);
	}

	@Override
	public void auth() {
		if (tencent == null) {
			if (context == null) {
				if (listener != null) {
					listener.onError("QQ", 1, "context为null");
				}
				return;
			} else {
				tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
			}
		}

		// A second call while logged in logs out instead of logging in again, so repeated calls to
		// auth alternate between login and logout.
		if (!tencent.isSessionValid()) {
			// The cast requires context to be an Activity; any other Context throws
			// ClassCastException here.
			tencent.login((Activity) context, "all", new BaseUiListener());
		} else {
			tencent.logout(context);
		}

	}

	@Override
	public void getUserinfo() {
		if (tencent == null) {
			if (context == null) {
				if (listener != null) {
					listener.onError("QQ", 1, "context为null");
				}
				return;
			} else {
				tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
						context.getApplicationContext());
			}
		}
		// The token comes from the SDK's own session state, so the request only carries user
		// credentials after an earlier successful login.
		QQToken qqToken = tencent.getQQToken();
		UserInfo info = new UserInfo(context, qqToken);
		info.getUserInfo(new BaseUserUiListener());
	}

	@Override
	public void share(ShareModel shareModel) {
		if (shareModel == null) {
			return;
		}
		if (tencent == null || tencent.getOpenId() != null) {
			if (context == null) {
				if (listener != null) {
					listener.onError("QQ", 1, "context为null");
				}
				return;
			} else {
				tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
			}
		}
		final Bundle params = new Bundle();
		// Text falls back to title, so text "" with title "Hi" sends summary "Hi"; if both are
		// empty nothing changes. The fallback writes into the caller's model.
		if (TextUtils.isEmpty(shareModel.text) && !TextUtils.isEmpty(shareModel.title)) {
			shareModel.text = shareModel.title;
		}
		params.putInt("req_type", 1);
		params.putString("title", shareModel.title);
		params.putString("summary", shareModel.text);
		params.putString("targetUrl", shareModel.webpageUrl);
		params.putString("imageUrl", shareModel.imagePath);
		params.putString("appName", "爪爪");
		// The result arrives in BaseShareUiListener and is reported with type 3; context must
		// again be an Activity.
		tencent.shareToQQ((Activity) context, params, new BaseShareUiListener());
	}

	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			// The response must hold openid and access_token. If a field is missing, the listener
			// hears an error.
			JSONObject obj = (JSONObject) response;
			String openID;
			try {
				openID = obj.getString("openid");
				String accessToken = obj.getString("access_token");
				// Token and openid are stored before the listener hears completion, so its
				// onComplete can already read them.
				setToken(accessToken);
				setOpenID(openID);
				if (listener != null) {
					listener.onComplete("QQ", 1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onError("QQ", 1, e.getMessage());
				}
			}
		}

		@Override
		public void onError(UiError error) {
			if (listener != null) {
				// SDK failures pass on only the error message text, under type 1.
				listener.onError("QQ", 1, error.errorMessage);
			}
		}

		@Override
		public void onCancel() {
			if (listener != null) {
				listener.onCancel("QQ", 1);
			}
		}

	}

	private class BaseUserUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			try {
				// Missing fields are handled as in login: the listener hears an error.
				JSONObject resObj = (JSONObject) response;
				// All three fields are read before any setter runs, so one missing field leaves
				// every stored profile value unchanged and reports a type 2 error.
				String imgUrl = resObj.getString("figureurl_qq_2");
				String nickname = resObj.getString("nickname");
				String gender = resObj.getString("gender");

				setImgUrl(imgUrl);
				setName(nickname);
				setSex(gender);
				if (listener != null) {
					listener.onComplete("QQ", 2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (listener != null) {
					listener.onError("QQ", 2, e.getMessage());
				}
			}
		}

		@Override
		public void onError(UiError error) {
			if (listener != null) {
				listener.onError("QQ", 2, error.errorMessage);
			}
		}

		@Override
		public void onCancel() {
			if (listener != null) {
				listener.onCancel("QQ", 2);
			}
		}

	}

	private class BaseShareUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			// The response content is ignored; any completion counts as a successful share.
			if (listener != null) {
				listener.onComplete("QQ", 3);
			}
		}

		@Override
		public void onError(UiError error) {
			if (listener != null) {
				listener.onError("QQ", 3, error.errorMessage);
			}
		}

		@Override
		public void onCancel() {
			if (listener != null) {
				listener.onCancel("QQ", 3);
			}
		}

	}

}
