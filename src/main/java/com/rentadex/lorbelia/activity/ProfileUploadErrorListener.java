/*
 * Handles a failed profile photo upload: closes the progress dialog, shows a toast chosen by error
 * type, logs the failure with the local file path, and lets the user save again.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.Logger;
import com.rentadex.lorbelia.widget.ToastBuilder;

import java.net.SocketTimeoutException;

/**
 * 编辑资料,上传照片,错误
 */
class ProfileUploadErrorListener implements Response.ErrorListener{
	final UserProfileEditActivity activity;
	
	ProfileUploadErrorListener(final UserProfileEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.getProgressDlg().dismiss();
		// Network errors are checked first; everything else is split into a timeout or a generic
		// connection error.
		if (error instanceof NetworkError) {
			ToastBuilder.createWithRes(activity, R.string.error_network_unavaiable, Toast.LENGTH_SHORT).show();
		} else {
			// A timeout is recognised by a TimeoutError, or by the error message being exactly the
			// exception class name.
			if(error instanceof TimeoutError || SocketTimeoutException.class.getName().equals(error.getMessage())){
				ToastBuilder.createWithRes(activity, R.string.code_http_connect_timeOut_up, Toast.LENGTH_SHORT).show();
			}else{
				ToastBuilder.createWithRes(activity, R.string.code_http_connect_error, Toast.LENGTH_SHORT).show();
			}
		}
		Logger.error("UserProfileEditActivity", "upload file error: " + activity.localPhotoPath, error);
		// Save is re-enabled so the user can try again.
		activity.setSaveEnabled(true);
		// Clearing this flag records that the photo is not on the server.
		activity.photoUploaded = false;
	}
}
