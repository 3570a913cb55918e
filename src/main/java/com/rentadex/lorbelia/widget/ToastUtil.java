package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts in the app's own look (see ToastBuilder), handed back unshown.
 */
public class ToastUtil {

	public static Toast makeText(Context context, CharSequence message, int duration) {
		return ToastBuilder.create(context, 0, message, duration).createToast(0);
	}

	public static Toast makeText(Context context, int messageRes, int duration) {
		return ToastBuilder.createFromRes(context, 0, messageRes, duration).createToast(0);
	}

	/**
	 * type picks the icon above the text as ToastBuilder.iconForType does: 2 ok, 1 alert, 0 none.
	 */
	public static Toast makeTypedText(Context context, int type, CharSequence message, int duration) {
		return ToastBuilder.create(context, type, message, duration).createToast(0);
	}
}
