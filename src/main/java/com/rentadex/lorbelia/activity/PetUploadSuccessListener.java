/*
 * Handles a finished pet photo upload. When the parsed result code is 0, it puts the returned
 * image URL into the pet info builder as the head image and sends the pet update request. It then
 * marks the photo uploaded and switches the progress message to saving. Any other code re-enables
 * submit and closes the progress dialog.
 */
package com.rentadex.lorbelia.activity;

import android.util.Pair;

import com.android.volley.Response;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.CommonDataProto;

class PetUploadSuccessListener implements Response.Listener<byte[]> {

  final PetProfileEditActivity activity;
  
  PetUploadSuccessListener(PetProfileEditActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onResponse(byte[] response) {
    LogUtils.d("PetProfileEditActivity", "upload file success: " + response);
    Pair<Integer, String> res = CommonUtils.parseUploadResult(response);
    if(res.first == 0) {
      CommonDataProto.ImgInfo.Builder imgInfo = CommonDataProto.ImgInfo.newBuilder();
      imgInfo.setImgurl(res.second);
      activity.petInfoBuilder.setHeadImg(imgInfo.build());
      activity.petInfoManager.sendUpdatePetInfoRequest(activity.petInfoBuilder.build());
      activity.photoUploaded = true;
      activity.getProgressDlg().setMessageRes(R.string.saving_pet_profile);
    } else {
      activity.setSubmitEnabled(true);
      activity.getProgressDlg().dismiss();
    }
  }
  
}
