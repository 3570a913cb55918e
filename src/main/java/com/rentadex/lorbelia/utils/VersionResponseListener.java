/*
 * Compares the server's versionCode with the installed one and reports the result through the
 * updater's callback. A newer server version with a downloadUrl goes to onComplete, and an equal
 * or older one goes to onError with the update_new message. Any exception while reading the JSON
 * or package info goes to onError with a generic message.
 */
package com.rentadex.lorbelia.utils;

import com.android.volley.Response;
import com.rentadex.lorbelia.R;

import org.json.JSONObject;

/**
 * 
 *         升级回调
 */
class VersionResponseListener implements Response.Listener<JSONObject>
{
    final AppUpdater updater;

    VersionResponseListener(AppUpdater updater)
    {
        this.updater = updater;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResponse(JSONObject o)
    {
        try
        {
            // A response without versionCode produces no callback at all.
            if (o != null && o.has("versionCode"))
            {
                // getInt also accepts numeric strings such as "12" but throws on non-numeric
                // values, which leads to the generic error.
                int versionCodeService = o.getInt("versionCode");
                String packageName = updater.context.getPackageName();
                int  versionCodeLocal = updater.context.getPackageManager().getPackageInfo(
                                packageName, 0).versionCode;
                
                // For example, a server value of 12 against a local value of 11 offers the update,
                // while 11 against 11 reports update_new.
                if (versionCodeService > versionCodeLocal)
                {
                    // A missing or JSON-null downloadUrl also produces no callback, even though a
                    // newer version exists.
                    if (!o.isNull("downloadUrl") && updater.callback != null)
                    {
                        String versionName = o.optString("versionName");
                        // optString returns an empty string for missing keys, so versionName and
                        // the description may be empty.
                        String list = o.optString("list");
                        String downloadUrl = o.optString("downloadUrl");
                        updater.callback.onComplete(versionName, list, downloadUrl);
                    }
                }
                else
                {
                    if (updater.callback != null)
                        updater.callback.onError(updater.context.getString(R.string.update_new));
                }

            }
        } catch (Exception e)
        {
            e.printStackTrace();
            if (updater.callback != null)
                updater.callback.onError(updater.context.getString(R.string.tip_lorbelia_error));
        }
    }
}
