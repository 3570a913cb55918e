/*
 * Handles a completed avatar upload. It parses the result and, when the code is 0, sends a profile
 * update holding only the new head image URL; any other code closes the progress dialog.
 */
package com.rentadex.lorbelia.activity;

import android.util.Pair;

import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.CommonDataProto;

class UploadSuccessCallback implements com.android.volley.Response.Listener<byte[]> {

    final UserInfoEditActivity activity;

    UploadSuccessCallback(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(byte[] response) {
        LogUtils.debug(UserInfoEditActivity.class.getSimpleName(), "upload file success: " + response);
        Pair<Integer, String> ret = CommonUtils.parseUploadResult(response);
        // With code 0 the progress dialog stays open here while the profile update request is
        // sent.
        if (ret.first == 0) {
            // Only the head image field is set; the other profile fields stay at their builder
            // defaults in this request.
            CommonDataProto.UserProfile.Builder builder = CommonDataProto.UserProfile.newBuilder();
            CommonDataProto.UserBaseInfo.Builder bBuilder = CommonDataProto.UserBaseInfo.newBuilder();
            CommonDataProto.ImgInfo.Builder imgInfo = CommonDataProto.ImgInfo.newBuilder();
            imgInfo.setImgurl(ret.second);
            bBuilder.setHeadImg(imgInfo.build());
            builder.setUserBaseInfo(bBuilder);
            activity.profileManager.sendUpdateUserProfileRequest(builder.build());
        } else {
            activity.getProgressDlg().dismiss();
        }
    }
}
