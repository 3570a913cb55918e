/*
 * On a finished photo upload, parses the server's result code and image URL; code 0 puts the URL
 * into the head image and sends the profile update, and any other code ends the save.
 */
package com.rentadex.lorbelia.activity;

import android.util.Pair;

import com.android.volley.Response;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.Logger;
import com.rentadex.lorbelia.utils.UploadUtils;
import com.lorbelia.protocol.CommonDataProto;

/**
 * 编辑资料,上传照片,成功
 */
class ProfileUploadSuccessListener implements Response.Listener<byte[]>{
	final UserProfileEditActivity activity;
	
	ProfileUploadSuccessListener(final UserProfileEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(byte[] response) {
		Logger.debug("UserProfileEditActivity", "upload file success: " + response);
		Pair<Integer, String> ret = UploadUtils.parseUploadResult(response);
		if (ret.first == 0){
			CommonDataProto.ImgInfo.Builder imgBuilder = CommonDataProto.ImgInfo.newBuilder();
			imgBuilder.setImgurl(ret.second);
			activity.baseInfoBuilder.setHeadImg(imgBuilder.build());
			// The head image is set before the profile is built, and the dialog stays open with a
			// saving message while the update runs.
			activity.profileManager.sendUpdateUserProfileRequest(activity.profileBuilder.build());
			activity.photoUploaded = true;
			activity.getProgressDlg().setMessageRes(R.string.saving_profile);
		}else{
			activity.setSaveEnabled(true);
			activity.getProgressDlg().dismiss();
		}
	}
}
