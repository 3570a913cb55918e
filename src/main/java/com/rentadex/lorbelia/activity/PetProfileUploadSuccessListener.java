/*
 * Handles a finished photo upload. The response bytes are parsed into a status code and a value.
 * On code 0, the value becomes the pet's head-image URL and an update-pet-info request is sent
 * with the rebuilt pet.
 */
package com.rentadex.lorbelia.activity;

import android.util.Pair;

import com.android.volley.Response;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.CommonDataProto;

class PetProfileUploadSuccessListener implements
		Response.Listener<byte[]> {

	final PetProfileActivity activity;

	PetProfileUploadSuccessListener(PetProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(byte[] response) {
		LogUtils.debug("PetProfileActivity", "upload file success: " + response);
		activity.getProgressDlg().dismiss();
		final Pair<Integer, String> result = CommonUtils
				.parseUploadResult(response);
		// Any non-zero code ends the upload with no update request sent.
		if (result.first.intValue() == 0) {
			CommonDataProto.ImgInfo.Builder builder = CommonDataProto.ImgInfo.newBuilder();
			builder.setImgurl(result.second);
			activity.petBuilder.setHeadImg(builder.build());
			activity.petInfoManager.sendUpdatePetInfoRequest(activity.petBuilder.build());
		} else {
			activity.getProgressDlg().dismiss();
		}
	}

}
