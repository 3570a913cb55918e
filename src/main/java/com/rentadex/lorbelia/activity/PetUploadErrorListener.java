/*
 * Handles a failed pet photo upload. It closes the progress dialog, shows a toast chosen by the
 * error type and logs the local photo path. It then marks the photo as not uploaded and re-enables
 * submit so the user can try again.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.widget.ToastBuilder;

import java.net.SocketTimeoutException;

class PetUploadErrorListener implements Response.ErrorListener {

  final PetProfileEditActivity activity;
  
  PetUploadErrorListener(PetProfileEditActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onErrorResponse(VolleyError error) {
    activity.getProgressDlg().dismiss();
    // NetworkError is checked first. A timeout is recognised either by Volley's TimeoutError or by
    // a message equal to the SocketTimeoutException class name. Any other error gets the generic
    // connection-error toast.
    if (error instanceof NetworkError) {
      ToastBuilder.createWithRes(activity, R.string.error_network_unavaiable, Toast.LENGTH_SHORT).show();
    } else if (error instanceof TimeoutError
        || SocketTimeoutException.class.getName().equals(error.getMessage())) {
      ToastBuilder.createWithRes(activity, R.string.code_http_connect_timeOut_up, Toast.LENGTH_SHORT).show();
    } else {
      ToastBuilder.createWithRes(activity, R.string.code_http_connect_error, Toast.LENGTH_SHORT).show();
    }
    LogUtils.e("PetProfileEditActivity", "upload file error: " + activity.localPhotoPath, error);
    activity.photoUploaded = false;
    activity.setSubmitEnabled(true);
  }

}
