/*
 * Persists a Weibo OAuth token in one shared-preferences file, keyed by uid, access token and
 * expiry time.
 */
package com.rentadex.lorbelia.share;

import android.content.Context;
import android.content.SharedPreferences;

public class WeiboTokenStore
{
    public static void saveToken(Context context, com.sina.weibo.sdk.auth.Oauth2AccessToken token)
    {
        // A null context or token makes saving a silent no-op.
        if (context == null || token == null)
        {
            return;
        }

        // Uses the same file name and mode as loadToken so both read the same store.
        SharedPreferences prefs = context.getSharedPreferences(
                "com_weibo_sdk_android",
                0x8000);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("uid", token.getUid());
        edit.putString("access_token", token.getToken());
        edit.putLong("expires_in", token.getExpiresTime());
        // commit writes synchronously on the calling thread.
        edit.commit();
    }

    /**
     * Returns null only for a null context. Otherwise it always returns a token, with "" and 0 for
     * any key never saved, so callers must inspect its contents.
     */
    public static com.sina.weibo.sdk.auth.Oauth2AccessToken loadToken(Context context)
    {
        com.sina.weibo.sdk.auth.Oauth2AccessToken token = null;
        if (context == null)
        {
            return token;
        }

        token = new com.sina.weibo.sdk.auth.Oauth2AccessToken();
        SharedPreferences prefs = context.getSharedPreferences(
                "com_weibo_sdk_android",
                0x8000);
        token.setUid(prefs.getString("uid", ""));
        token.setToken(prefs.getString("access_token", ""));
        token.setExpiresTime(prefs.getLong("expires_in", 0L));
        return token;
    }
}
