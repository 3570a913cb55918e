/*
 * Turns a failed version-info request into one of three localized messages for the updater's
 * callback. It checks for network errors first, then timeouts, and otherwise reports a generic
 * error. Nothing is reported when no callback is set.
 */
package com.rentadex.lorbelia.utils;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.rentadex.lorbelia.R;

import java.net.SocketTimeoutException;

class UpdateErrorListener implements Response.ErrorListener
{
    final AppUpdater updater;

    UpdateErrorListener(AppUpdater updater)
    {
        this.updater = updater;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        if (updater.callback != null)
        {
            // Checked first, so any NetworkError gets the network message even if its message
            // names a socket timeout.
            if (error instanceof NetworkError)
               
            {
                updater.callback.onError(updater.context
                        .getString(R.string.error_network_unavaiable));
                return;
            }

            // A timeout is recognized by the library's timeout error type, or when the error
            // message equals the class name "java.net.SocketTimeoutException".
            if (error instanceof TimeoutError
                    || SocketTimeoutException.class.getName().equals(error.getMessage()))
            {
                updater.callback.onError(updater.context
                        .getString(R.string.code_http_connect_timeOut_up));
                return;
            }

            // Covers every remaining error type, such as server or parse errors from
            // UpdateRequest.
            updater.callback.onError(updater.context
                    .getString(R.string.tip_lorbelia_error));
        }
    }
}
