/*
 * Static input checks that return a boolean and may show a short toast on failure. A toast appears
 * only when showtoast is true and context is non-null, so a null context still validates but stays
 * silent.
 */
package com.rentadex.lorbelia.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.ToastBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtil
{
    /**
     * @param context
     * @param showtoast
     * @param text
     * @return 文本非空时为true
     */
    public static boolean checkNotEmpty(final Context context, boolean showtoast,
                                        final String text)
    {
        // TextUtils.isEmpty is true for null or length 0, so a string of spaces counts as
        // non-empty.
        if (TextUtils.isEmpty(text))
        {
            if (showtoast)
            {
                if (context != null)
                    ToastBuilder.createWithText(context, context.getString(R.string.toast_phone_null),
                            Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        return true;
    }

    /**
     * @param context
     * @param showtoast
     * @param text
     * @return 手机号格式正确时为true
     */
    public static boolean checkPhoneFormat(final Context context, boolean showtoast,
                                           final String text)
    {
        // Requires exactly 11 digits: a prefix of 13x, 15x other than 154, 18x, or 176 to 178,
        // followed by eight digits. For example, 13812345678 matches, while 15412345678 and
        // 1381234567 do not.
        String str = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[6-8]))\\d{8}$";

        Pattern pattern = Pattern.compile(str);
        // Unlike the emptiness checks, this does not test for null or empty first; an empty string
        // simply fails the match.
        Matcher matcher = pattern.matcher(text);

        LogUtils.debug("ValidateUtil", (matcher.matches() + "--"));
        if (matcher.matches())
        {
            return true;
        }

        if (showtoast)
        {
            if (context != null)
                ToastBuilder.createWithText(context, context.getString(R.string.toast_phone_error),
                        Toast.LENGTH_SHORT).show();
        }
        return false;
    }


    /**
     * @param context
     * @param showtoast
     * @param text
     * @return 手机号非空时为true
     */
    public static boolean checkPhoneNotEmpty(final Context context, boolean showtoast, final String text)
    {
        // Same logic and toast message as checkNotEmpty.
        if (TextUtils.isEmpty(text))
        {
            if (showtoast)
            {
                if (context != null)
                    ToastBuilder.createWithText(context, context.getString(R.string.toast_phone_null),
                        Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        return true;
    }

}
