/*
 * Builds toasts with a custom layout that holds the message text and an optional icon above it.
 * Callers set the message, icon and duration through the setters or the static factories. Each
 * showDefault or showAt call then inflates a new view and creates a new Toast. Toasts use the
 * application context and are wrapped in ProtectedToast, whose show discards any Throwable.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;

public class CustomToast {
	private Context appContext;
	private Resources resources;
	private LayoutInflater inflater;
	private CharSequence message;
	private Drawable icon;
	private int duration;

	/**
	 * A Toast whose show() catches and drops every Throwable, so a failing show never reaches the
	 * caller.
	 */
	static class ProtectedToast extends Toast {
		public ProtectedToast(Context context) {
			super(context);
		}

		@Override
		public void show() {
			try {
				super.show();
			} catch (Throwable e) {
			}
		}
	}

	// -1: no icon, 2: success icon, anything else: alert icon
	static public int getIconRes(int style) {
		// For example, a style of 1 or 5 yields the alert icon, 2 yields the ok icon and -1 yields
		// 0. The factories skip -1 and 0 themselves, so they never pass 0 to setToastIcon.
		int res = R.drawable.common_alert_icon;
		switch (style) {
		case 2:
			res = R.drawable.common_ok_icon;
			break;
		case -1:
			res = 0;
			break;
		}
		return res;
	}

	public CustomToast(Context context) {
		this.message = null;
		this.icon = null;
		this.duration = 0;
		// The Toast is built on the application context, while resources and the inflater come
		// from the context passed in.
		this.appContext = context.getApplicationContext();
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
	}

	public void setToastIcon(Drawable toastIcon) {
		this.icon = toastIcon;
	}

	public void setToastIcon(int toastIconId) {
		// getDrawable throws Resources.NotFoundException for an id that does not exist.
		setToastIcon(resources.getDrawable(toastIconId));
	}

	public void setToastMsg(CharSequence msg) {
		this.message = msg;
	}

	public void setToastMsg(int msgId) {
		setToastMsg(resources.getString(msgId));
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * offset becomes the toast's y offset from vertical centre, and FILL_HORIZONTAL stretches it
	 * to full width. A null message keeps the layout's default text. The icon is placed above the
	 * text.
	 */
	public Toast createToast(int offset) {
		Toast toast = new ProtectedToast(appContext);
		View view = inflater.inflate(
				R.layout.toast_common_custom_foursquare, null);
		TextView tv = (TextView) view.findViewById(R.id.toast_msg);
		if (message != null)
			tv.setText(message);
		
		if (icon != null)
			tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, offset);
		toast.setView(view);
		// A duration of 0 equals Toast.LENGTH_SHORT, which is why the constructor's default gives
		// a short toast.
		toast.setDuration(duration);
		return toast;
	}

	public static boolean isMX2() {
		// The match is case-sensitive against the lowercase "mx2".
		if (Build.BOARD.contains("mx2"))
			return true;
		else
			return false;
	}

	/**
	 * Reads the system status_bar_height dimension. If the identifier lookup returns 0,
	 * getDimensionPixelSize throws and the catch applies. The catch then uses the field resources,
	 * because the local variable is out of scope there, and falls back to 25 dp rounded: a density
	 * of 2.0 gives 50.5, which truncates to 50.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		try {
			Resources resources = Resources.getSystem();
			int resourceId = resources.getIdentifier("status_bar_height",
					"dimen", "android");
			result = resources.getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			result = (int) (25 * resources.getDisplayMetrics().density + 0.5);
		}
		return result;
	}

	public Toast showDefault() {
		Toast toast;
		// On boards matching isMX2 the toast is pushed down by the status bar height; everywhere
		// else it is centred.
		if (isMX2()) {
			toast = createToast(getStatusBarHeight());
			toast.show();
		}else{
			toast = createToast(0);
			toast.show();
		}
		return toast;
	}

	public Toast showAt(int offset) {
		Toast toast = createToast(offset);
		toast.show();
		return toast;
	}

	static public CustomToast create(Context context, int style,
			CharSequence msg, int duration) {
		CustomToast toast = new CustomToast(context);
		// Styles 0 and -1 give no icon, 2 gives the ok icon, and any other value gives the alert
		// icon.
		if (style != 0 && style != -1)
			toast.setToastIcon(getIconRes(style));
		toast.setToastMsg(msg);
		toast.setDuration(duration);
		return toast;
	}

	static public CustomToast createWithMessageRes(Context context, int style,
			int msgId, int duration) {
		CustomToast toast = new CustomToast(context);
		if (style != 0 && style != -1)
			toast.setToastIcon(getIconRes(style));
		toast.setToastMsg(msgId);
		toast.setDuration(duration);
		return toast;
	}

	static public CustomToast create(Context context, CharSequence msg,
			int duration) {
		// Uses style 1, which maps to the alert icon.
		return create(context,1,msg,duration);
	}
	
	static public CustomToast createWithMessageRes(Context context,
			int msgId, int duration) {
		return createWithMessageRes(context,1,msgId,duration);
	}

	public static void showMessage(int messageRes) {
		// Uses the application-wide context, the alert icon and a duration of 0, which is the
		// short duration.
		CustomToast toast = createWithMessageRes(BaseApplication.getContext(), 1, messageRes, 0);
		toast.showDefault();
	}
}
