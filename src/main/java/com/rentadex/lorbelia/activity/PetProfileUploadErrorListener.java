/*
 * Handles a failed photo upload. It logs the error with the photo path, dismisses the progress
 * dialog and shows a toast for network or timeout errors.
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

class PetProfileUploadErrorListener implements
		Response.ErrorListener {

	final PetProfileActivity activity;

	PetProfileUploadErrorListener(PetProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError ve) {
		LogUtils.error("PetProfileActivity", "upload file error: "
				+ activity.photoPath, ve);
		activity.getProgressDlg().dismiss();
		if (ve instanceof NetworkError) {
			ToastBuilder.createWithRes(activity,
					R.string.error_network_unavaiable, Toast.LENGTH_SHORT)
					.show();
		} else if (ve instanceof TimeoutError
				|| SocketTimeoutException.class.getName().equals(ve.getMessage())){
			ToastBuilder.createWithRes(activity,
					R.string.code_http_connect_timeOut_up, Toast.LENGTH_SHORT)
					.show();
		}
	}

}
