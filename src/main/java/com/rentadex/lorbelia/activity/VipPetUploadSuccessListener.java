/*
 * Handles the upload server's reply, parsed into a code and a string. Code 0 makes the string the
 * head image URL on petBuilder, marks the photo uploaded and sends the pet update; any other code
 * closes the dialog, clears submitting and refreshes the save button.
 */
package com.rentadex.lorbelia.activity;

import android.util.Pair;

import com.android.volley.Response;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.lorbelia.protocol.CommonDataProto;

/**
 * An uploaded photo's image id becomes the pet's head image, and the pet is then saved.
 */
class VipPetUploadSuccessListener implements Response.Listener<byte[]> {

	final VipPetDetailInfoActivity activity;

	VipPetUploadSuccessListener(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(byte[] response) {
		Pair<Integer, String> result = CommonUtils.parseUploadResult(response);
		if (result.first == 0) {
			activity.petBuilder.setHeadImg(CommonDataProto.ImgInfo.newBuilder().setImgurl(result.second));
			activity.photoUploaded = true;
			// The same progress dialog stays open and switches its message for the save step.
			activity.getProgressDlg().setMessageRes(R.string.saving_pet_profile);
			activity.petManager.sendUpdatePetInfoRequest(activity.petBuilder.build());
		} else {
			activity.getProgressDlg().dismiss();
			activity.submitting = false;
			activity.updateSaveButton();
		}
	}

}
