/*
 * Handles the server reply for a user's feed list. A request made with lastFeedId 0 is a first
 * page: the current list is cleared, the footer removed, and an empty reply shows the empty
 * layout. A later page that comes back empty adds the footer instead. After a successful parse the
 * reply's feeds replace pendingFeeds, and appendPendingFeeds merges them into the activity.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;

/**
 * 加载微拍列表,服务器返回结果(正确/错误)
 */
class ProfileFeedsLoadCallback implements ResponseHandler.ResponseListener{
	final UserProfileNewActivity.MyStorymCbk callback;
	
	ProfileFeedsLoadCallback(final UserProfileNewActivity.MyStorymCbk callback){
		this.callback = callback;
	}
	
	@Override
	public void onError(ErrProto.APP_ERROR_CODE errCode, String errMsg, com.google.protobuf.ByteString obj) {
		//网络错误
		callback.activity.finishRefresh(false);
		// With no feeds shown yet, the failure takes over the screen as a network error; otherwise
		// the list stays and a toast carries the server message.
		if (callback.activity.feedList.size() == 0){
			callback.activity.emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
			callback.activity.emptyView.showEmptyLayout(true);
		}else{
			String errMes = ErrorMessages.getServiceErrorMessage(callback.activity, errCode.getNumber(), errMsg);
			ToastBuilder.createWithText(callback.activity, errMes, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onComplete(com.google.protobuf.ByteString result) {
		try {
			// The refresh ends before parsing, so a parse failure still stops the indicator and
			// only prints the stack trace.
			callback.activity.finishRefresh(true);
			//解析
			InterfaceProto.GetFeedsListByUserIdRsp response = InterfaceProto.GetFeedsListByUserIdRsp.parseFrom(result);
			if (callback.activity.feedList == null) {
				callback.activity.feedList = new ArrayList<>();
			}
			//第一次请求微拍列表
			if (callback.activity.lastFeedId == 0){
				callback.activity.feedList.clear();
				callback.activity.photoList.removeFooterView(callback.activity.refreshFooter);
				//显示空界面
				if (response.getFeedsListList().size() == 0){
					// The empty text depends on sex value 1 versus any other value; with no
					// profile loaded, the previous text is kept but the layout is still shown.
					if (callback.activity.userProfile != null){
						if (callback.activity.userProfile.getUserBaseInfo().getSex() == 1) {
							callback.activity.emptyView.setEmptyTextResources(R.string.no_ta_image, 0);
						}else {
							callback.activity.emptyView.setEmptyTextResources(R.string.no_ta2_image, 0);
						}
					}
					callback.activity.emptyView.showEmptyLayout(false);
				}
			//距离上次加载时,服务器返回0结果,表示没有更多数据
			}else if (response.getFeedsListList().size() == 0){
				callback.activity.photoList.addFooterView(callback.activity.refreshFooter);
			}
			callback.activity.pendingFeeds.clear();
			callback.activity.pendingFeeds.addAll(response.getFeedsListList());
			callback.activity.appendPendingFeeds();
		} catch (InvalidProtocolBufferException e1) {
			e1.printStackTrace();
		}
	}
}
