/*
 * Builds and shows custom toasts: a layout whose single text view carries the message with an
 * optional icon above it, centred vertically and stretched horizontally. Static factories turn a
 * type code into an icon through iconForType and set the message and duration. show() creates the
 * toast and shows it, lowered by the status bar height on one board type. Toasts are SafeToast
 * instances, so errors inside the platform show are swallowed.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;

public class ToastBuilder {
	private Context appContext;
	private Resources resources;
	private LayoutInflater inflater;

	private Drawable icon = null;
	private CharSequence message = null;
	private int duration = Toast.LENGTH_SHORT;

	/**
	 * Toasts are built on the application context, while the resources and the inflater come from
	 * the given context.
	 */
	public ToastBuilder(Context context) {
		appContext = context.getApplicationContext();
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * A resource id of 0 clears the icon.
	 */
	public void setIconRes(int iconRes) {
		setIcon(iconRes != 0 ? resources.getDrawable(iconRes) : null);
	}

	public void setMessage(CharSequence message) {
		this.message = message;
	}

	public void setMessageRes(int messageRes) {
		setMessage(resources.getString(messageRes));
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public static int iconForType(int type) {
		// Type -1 gives 0, meaning no icon; type 2 gives the ok icon; type 1 and every other value
		// give the alert icon.
		int iconRes = R.drawable.common_alert_icon;
		switch (type) {
		case -1:
			iconRes = 0;
			break;
		case 2:
			iconRes = R.drawable.common_ok_icon;
			break;
		case 1:
		default:
			iconRes = R.drawable.common_alert_icon;
			break;
		}
		return iconRes;
	}

	public Toast createToast(int yOff) {
		Toast toast = new SafeToast(appContext);
		View view = inflater.inflate(
				R.layout.toast_common_custom_foursquare, null);
		TextView messageView = (TextView) view.findViewById(R.id.toast_msg);
		// A null message leaves the layout's own text in place.
		if (message != null) {
			messageView.setText(message);
		}
		if (icon != null) {
			// The icon is drawn above the text at its intrinsic size.
			messageView.setCompoundDrawablesWithIntrinsicBounds(null, icon,
					null, null);
		}
		// yOff shifts the toast vertically from the centre; show passes either 0 or the status bar
		// height.
		toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, yOff);
		toast.setView(view);
		toast.setDuration(duration);
		return toast;
	}

	public static boolean isMeizuMx2() {
		// True when Build.BOARD contains the token tested here; show uses it to choose the
		// vertical offset.
		return Build.BOARD.contains("mx2");
	}

	public int getStatusBarHeight() {
		int result = 0;
		try {
			Resources resources = Resources.getSystem();
			// Reads the platform status-bar height dimension. On failure, the catch block uses the
			// builder's own resources field, because the local declared in the try is out of scope
			// there, and assumes 25 dp: a density of 2.0 gives (int)(50 + 0.5) = 50 pixels.
			int resourceId = resources.getIdentifier("status_bar_height",
					"dimen", "android");
			result = resources.getDimensionPixelSize(resourceId);
		} catch (Exception exception) {
			DisplayMetrics metrics = resources.getDisplayMetrics();
			result = (int) (25.0F * metrics.density + 0.5D);
		}
		return result;
	}

	public Toast show() {
		Toast toast = null;
		if (isMeizuMx2()) {
			toast = createToast(getStatusBarHeight());
			toast.show();
		} else {
			toast = createToast(0);
			toast.show();
		}
		return toast;
	}

	public static ToastBuilder create(Context context, int type,
			CharSequence message, int duration) {
		ToastBuilder builder = new ToastBuilder(context);
		// Type 0 skips the icon entirely and leaves it null; type -1 also ends with no icon,
		// through setIconRes(0).
		if (type != 0) {
			builder.setIconRes(ToastBuilder.iconForType(type));
		}
		builder.setMessage(message);
		builder.setDuration(duration);
		return builder;
	}

	public static ToastBuilder createFromRes(Context context, int type,
			int messageRes, int duration) {
		ToastBuilder builder = new ToastBuilder(context);
		if (type != 0) {
			builder.setIconRes(ToastBuilder.iconForType(type));
		}
		builder.setMessageRes(messageRes);
		builder.setDuration(duration);
		return builder;
	}

	public static ToastBuilder createWithText(Context context,
			CharSequence message, int duration) {
		// Type 1 selects the alert icon.
		return ToastBuilder.create(context, 1, message, duration);
	}

	public static ToastBuilder createWithRes(Context context, int messageRes,
			int duration) {
		return ToastBuilder.createFromRes(context, 1, messageRes, duration);
	}

	public static void showMessageRes(int messageRes) {
		// Uses the application context from BaseApplication, so it needs no Activity.
		ToastBuilder.createFromRes(BaseApplication.getContext(), 1, messageRes, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(String message) {
		ToastBuilder.create(BaseApplication.getContext(), 1, message, Toast.LENGTH_SHORT).show();
	}

	static class SafeToast extends Toast {
		public SafeToast(Context context) {
			super(context);
		}

		/**
		 * Any Throwable from the platform show is swallowed, so a toast that cannot be shown fails
		 * silently.
		 */
		public void show() {
			try {
				super.show();
			} catch (Throwable ex) {
			}
		}
	}

}
