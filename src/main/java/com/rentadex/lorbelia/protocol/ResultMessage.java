/*
 * Turns numeric request error codes into user-facing text read from Android string resources. The
 * two-argument overload handles local connection failures: -800 and -822 get their own messages
 * and anything else gets a generic one. The three-argument overload handles server result codes.
 * Some codes are swapped for fixed resource text, a listed set keeps the caller's own text, and
 * every other code falls back to the same generic string. Both overloads need a Context only to
 * resolve resources.
 */
package com.rentadex.lorbelia.protocol;

import android.content.Context;

import com.rentadex.lorbelia.R;

public class ResultMessage
{

    /**
     * Every branch assigns tip, so the initial null is never returned. For example, -822 yields
     * the connect-timeout string, and 1103 yields the generic text because server codes are not
     * checked here.
     */
    public static String getErrorText(Context context, int errorCode)
    {
        String tip = null;
        switch (errorCode)
        {
            // 通用错误
            case -800: // 网络不可用
                tip = context.getString(R.string.error_network_unavaiable);
                break;
            case -822: // 连接超时
                tip = context.getString(R.string.code_http_connect_timeOut);
                break;
            default:
                tip = context.getString(R.string.tip_lorbelia_error);
        }
        return tip;
    }

    public static String getErrorText(Context context, int errorCode,
            String errorText)
    {
        // errorText is both input and output. A mapping case overwrites it, a pass-through case
        // returns it untouched, and default replaces it. For example, (ctx, 1310, "x") returns the
        // add-pet resource text and (ctx, 1100, "Name taken") returns "Name taken". (ctx, -800,
        // "x") returns the generic text, since local codes are mapped only by the other overload.
        switch (errorCode)
        {
            case 1103:
                errorText = context.getString(R.string.error_service_user_not);
                break;
            case 1151:
                errorText = context
                        .getString(R.string.error_service_update_user);
                break;
            case 1153:
                errorText = context
                        .getString(R.string.error_service_update_user_erroe);
                break;
            case 1310:
                errorText = context
                        .getString(R.string.error_service_add_pet_error);

                break;
            case 1311:
                errorText = context
                        .getString(R.string.error_service_update_pet_error);
                break;
            case 1312:
                errorText = context
                        .getString(R.string.error_service_get_pet_error);
                break;
            case 1320:
                errorText = context
                        .getString(R.string.error_service_get_following_error);
                break;
            case 1321:
                errorText = context
                        .getString(R.string.error_service_get_follower_error);
                break;
            case 1401:
                errorText = context
                        .getString(R.string.walking_dot_seqencily);
                break;
            case 1520:
                errorText = context
                        .getString(R.string.error_service_add_like_error);
                break;
            case 1523:
                errorText = context
                        .getString(R.string.error_service_like_update_error);
                break;
            case 1530:
                errorText = context
                        .getString(R.string.error_service_add_comment_error);
                break;
            case 1531:
                errorText = context
                        .getString(R.string.error_service_delete_comment_error);
                break;
            case 1533:
                errorText = context
                        .getString(R.string.error_service_add_comment_no_feed_error);
                break;
            case 1505:
                errorText = context
                        .getString(R.string.msg_feed_deleted);
                break;
            // these codes keep the text passed in
            case 1:
            case 1100:
            case 1104:
            case 1105:
            case 1106:
            case 1107:
            case 1108:
            case 1150:
            case 1152:
            case 1200:
            case 1300:
            case 1313:
            case 1503:
            case 1504:
            case 1511:
            case 1512:
            case 1521:
            case 1522:
            case 1701:
            case 1800:
            case 1801:
                // A null errorText stays null for these codes, so a caller that displays the
                // result must handle null.
                break;
            // Any code not listed above, including new server codes, discards the passed text; add
            // a case above to keep or map it.
            default:
                errorText = context.getString(R.string.tip_lorbelia_error);
        }
        return errorText;
    }
}
