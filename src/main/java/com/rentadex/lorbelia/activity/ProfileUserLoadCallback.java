/*
 * Handles the user-profile reply: stores the parsed profile and its relation on the activity, then
 * fills the screen; errors only show a toast.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

/**
 * 加载用户详情,服务器返回结果(正确/错误)
 */
class ProfileUserLoadCallback implements ResponseHandler.ResponseListener{
	final UserProfileNewActivity.MyUsermCbk callback;
	
	ProfileUserLoadCallback(final UserProfileNewActivity.MyUsermCbk callback){
		this.callback = callback;
	}
	
	@Override
	public void onError(ErrProto.APP_ERROR_CODE errCode, String errMsg, com.google.protobuf.ByteString obj) {
		String errorMessage = ErrorMessages.getServiceErrorMessage(callback.activity, errCode.getNumber(), errMsg);
		ToastBuilder.createWithText(callback.activity, errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(com.google.protobuf.ByteString result) {
		try {
			//获取服务器结果
			InterfaceProto.GetUserProfileRsp userRsp = InterfaceProto.GetUserProfileRsp.parseFrom(result);
			callback.activity.userProfile = userRsp.getProfile();
			// The relation is kept as the enum's ordinal, the same int form that the follow
			// callback compares against RELEATION ordinals.
			callback.activity.relation = userRsp.getProfile().getReleation().ordinal();
			// Both fields are set first so fillProfile reads the new values; a parse failure
			// leaves the activity unchanged and only prints the stack trace.
			callback.activity.fillProfile();
		} catch (InvalidProtocolBufferException e1) {
			e1.printStackTrace();
		}
	}
}
