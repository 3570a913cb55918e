/*
 * Exposes ValidateUtil's phone format check as isPhoneValid, passing every argument unchanged.
 */
package com.rentadex.lorbelia.utils;

import android.content.Context;

/**
 * Another name of ValidateUtil.
 */
public class ValidationUtil extends ValidateUtil {

    public static boolean isPhoneValid(Context context, boolean showToast, String text) {
        return checkPhoneFormat(context, showToast, text);
    }
}
