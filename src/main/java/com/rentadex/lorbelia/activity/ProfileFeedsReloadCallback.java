/*
 * Processes the feed-list reply for the profile being refreshed. On success it parses a
 * GetFeedsListByUserIdRsp. When lastFeedId is 0, the old feeds are dropped and the footer removed,
 * and the empty layout shows if nothing came back. An empty later page adds the footer. The parsed
 * feeds then pass through pendingFeeds to appendPendingFeeds.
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
 * 刷新微拍列表,服务器返回结果(正确/错误)
 */
class ProfileFeedsReloadCallback implements ResponseHandler.ResponseListener{
	final UserProfileNewActivity.MyUsermCbk callback;
	
	ProfileFeedsReloadCallback(final UserProfileNewActivity.MyUsermCbk callback){
		this.callback = callback;
	}
	
	@Override
	public void onError(ErrProto.APP_ERROR_CODE errCode, String errMsg, com.google.protobuf.ByteString obj) {
		callback.activity.finishRefresh(false);
		// An empty feed list gets the full-screen network error (flag true), while a non-empty one
		// keeps its rows and shows a toast.
		if (callback.activity.feedList.size() == 0){
			callback.activity.emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
			callback.activity.emptyView.showEmptyLayout(true);
		}else{
			//Toast出错消息
			String errMes = ErrorMessages.getServiceErrorMessage(callback.activity, errCode.getNumber(), errMsg);
			ToastBuilder.createWithText(callback.activity, errMes, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onComplete(com.google.protobuf.ByteString result) {
		try {
			//返回成功
			callback.activity.finishRefresh(true);
			//解析
			InterfaceProto.GetFeedsListByUserIdRsp feedsRsp = InterfaceProto.GetFeedsListByUserIdRsp.parseFrom(result);
			// The list is created lazily so the clear below cannot hit a null list.
			if (callback.activity.feedList == null) {
				callback.activity.feedList = new ArrayList<>();
			}
			//第一次请求微拍列表
			if (callback.activity.lastFeedId == 0){
				callback.activity.feedList.clear();
				callback.activity.photoList.removeFooterView(callback.activity.refreshFooter);
				//加载空界面
				if (feedsRsp.getFeedsListList().size() == 0){
					if (callback.activity.userProfile != null){
						// Sex value 1 selects one empty-text resource, and any other value selects
						// the second.
						if (callback.activity.userProfile.getUserBaseInfo().getSex() == 1) {
							callback.activity.emptyView.setEmptyTextResources(R.string.no_ta_image, 0);
						}else {
							callback.activity.emptyView.setEmptyTextResources(R.string.no_ta2_image, 0);
						}
					}
					callback.activity.emptyView.showEmptyLayout(false);
				}
			//距离上次加载时,服务器返回0结果,表示没有更多数据
			}else if (feedsRsp.getFeedsListList().size() == 0){
				callback.activity.photoList.addFooterView(callback.activity.refreshFooter);
			}
			// pendingFeeds is cleared first so it holds only this reply's feeds; an empty reply
			// still calls appendPendingFeeds with nothing pending.
			callback.activity.pendingFeeds.clear();
			callback.activity.pendingFeeds.addAll(feedsRsp.getFeedsListList());
			callback.activity.appendPendingFeeds();
		} catch (InvalidProtocolBufferException e1) {
			e1.printStackTrace();
		}
	}
}
