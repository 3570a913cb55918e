/*
 * Handles a failed avatar upload. It closes the progress dialog, shows one of three toasts chosen
 * by error type, and logs the error with the photo path.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.widget.ToastBuilder;

import java.net.SocketTimeoutException;

class UploadErrorCallback implements com.android.volley.Response.ErrorListener {

    final UserInfoEditActivity activity;

    UploadErrorCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is closed before any toast, so it does not stay up whichever branch runs.
        activity.getProgressDlg().dismiss();
        // NetworkError is checked first. A timeout is detected from a TimeoutError, or when the error
        // message equals the SocketTimeoutException class name.
        if (error instanceof NetworkError) {
            ToastBuilder.createWithRes(activity, R.string.error_network_unavaiable, Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError
                || SocketTimeoutException.class.getName().equals(error.getMessage())) {
            ToastBuilder.createWithRes(activity, R.string.code_http_connect_timeOut_up, Toast.LENGTH_SHORT).show();
        } else {
            // Any other error gets the generic connection error message.
            ToastBuilder.createWithRes(activity, R.string.code_http_connect_error, Toast.LENGTH_SHORT)
                    .show();
        }
        LogUtils.error(UserInfoEditActivity.class.getSimpleName(), "upload file error: " + activity.photoPath,
                error);
    }
}
