package com.rentadex.lorbelia.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps one Weibo token in the "com_weibo_sdk_android" preferences file. The file name and the
 * three keys must match between saveToken and loadToken.
 */
public class WeiboTokenStore
{
    public static void saveToken(Context context, com.sina.weibo.sdk.auth.b_2 token)
    {
        // A null context or token leaves the stored values as they are.
        if (context == null || token == null)
        {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(
                "com_weibo_sdk_android",
                0x8000);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("uid", token.b());
        edit.putString("access_token", token.c());
        edit.putLong("expires_in", token.d());
        // commit writes synchronously, so loadToken sees the new values at once. Its boolean
        // result is ignored.
        edit.commit();
    }

    /**
     * Returns null only for a null context. Otherwise it always returns a new token, with "" and 0
     * where nothing was saved.
     */
    public static com.sina.weibo.sdk.auth.b_2 loadToken(Context context)
    {
        com.sina.weibo.sdk.auth.b_2 token = null;
        if (context == null)
        {
            return token;
        }

        token = new com.sina.weibo.sdk.auth.b_2();
        SharedPreferences prefs = context.getSharedPreferences(
                "com_weibo_sdk_android",
                0x8000);
        token.a(prefs.getString("uid", ""));
        token.b(prefs.getString("access_token", ""));
        token.a(prefs.getLong("expires_in", 0L));
        return token;
    }
}
