/*
 * Handles a failed photo upload. It logs the failure with the photo path, closes the progress
 * dialog, picks a toast by the kind of error, then clears photoUploaded and submitting and
 * refreshes the save button.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.LogUtil2;
import com.rentadex.lorbelia.widget.ToastUtil;

import java.net.SocketTimeoutException;

/**
 * A failed upload closes the dialog, says why, and lets the user save again.
 */
class VipPetUploadErrorListener implements Response.ErrorListener {

	final VipPetDetailInfoActivity activity;

	VipPetUploadErrorListener(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil2.error(VipPetDetailInfoActivity.TAG, "upload file error: " + activity.photoPath, error);
		activity.getProgressDlg().dismiss();
		// NetworkError is checked first; a timeout is recognised either as a TimeoutError or by a
		// message equal to the class name of SocketTimeoutException.
		if (error instanceof NetworkError) {
			ToastUtil.makeText(activity, R.string.error_network_unavaiable, Toast.LENGTH_SHORT).show();
		} else if (error instanceof TimeoutError
				|| SocketTimeoutException.class.getName().equals(error.getMessage())) {
			ToastUtil.makeText(activity, R.string.code_http_connect_timeOut_up, Toast.LENGTH_SHORT).show();
		} else {
			// Any other error gets the general connection-error text.
			ToastUtil.makeText(activity, R.string.code_http_connect_error, Toast.LENGTH_SHORT).show();
		}
		activity.photoUploaded = false;
		activity.submitting = false;
		activity.updateSaveButton();
	}

}
