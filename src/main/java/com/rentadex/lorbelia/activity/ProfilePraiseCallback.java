/*
 * Handles the reply to praising a feed: the feed whose ID equals lastCommendId is replaced in
 * place by the updated feed from the reply, and the adapter is told to redraw; errors only show a
 * toast.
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
 * 赞微拍,服务器返回结果(正确/错误)
 */
class ProfilePraiseCallback implements ResponseHandler.ResponseListener{
	final UserProfileNewActivity.MyStorymCbk callback;
	
	ProfilePraiseCallback(final UserProfileNewActivity.MyStorymCbk callback){
		this.callback = callback;
	}
	
	@Override
	public void onError(ErrProto.APP_ERROR_CODE errCode, String errMsg, com.google.protobuf.ByteString obj) {
		String errMes = ErrorMessages.getServiceErrorMessage(callback.activity, errCode.getNumber(), errMsg);
		ToastBuilder.createWithText(callback.activity, errMes, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(com.google.protobuf.ByteString result) {
		try {
			//解析
			InterfaceProto.FeedsPraiseRsp praiseRsp = InterfaceProto.FeedsPraiseRsp.parseFrom(result);
			//用返回的微拍替换列表中被赞的微拍
			int index = -1;
			// Example: if the match sits at index 2, it is removed, index becomes 2, and the
			// returned feed is inserted back at 2, keeping the order.
			for (int i = 0; i < callback.activity.feedList.size() ; i ++){
				if (callback.activity.feedList.get(i).getFeedInfo().getFeedId() == callback.activity.lastCommendId){
					callback.activity.feedList.remove(i);
					index = i;
				}
			}
			// With no match the list is unchanged, but the adapter is still notified.
			if (index != -1){
				callback.activity.feedList.add(index, praiseRsp.getFeedListInfo());
			}
			callback.activity.adapter.notifyDataSetChanged();
		} catch (InvalidProtocolBufferException e1) {
			e1.printStackTrace();
		}
	}
}
