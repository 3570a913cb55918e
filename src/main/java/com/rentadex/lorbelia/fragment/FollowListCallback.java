/*
 * Turns a follow list response for the fans screen into list state on UserFansFragment. If a
 * failure arrives while nothing is shown, the empty view switches to the network error; otherwise
 * the error becomes a toast. A success parses GetFollowListRsp. Page 0 clears the users, removes
 * the end footer, clears the followed unread count and deletes the cached fans list in the
 * background. On a later page, an empty result adds the end footer. The received users then
 * replace pendingUsers, and loadPendingPage moves them into view.
 */
package com.rentadex.lorbelia.fragment;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;

class FollowListCallback implements ResponseHandler.ResponseListener {
	final UserFansFragment.FansCallback owner;
	FollowListCallback(UserFansFragment.FansCallback fansCallback) {
		owner = fansCallback;
	}

	@Override
	public void onError(ErrProto.APP_ERROR_CODE error_number, String errorInfo, com.google.protobuf.ByteString myInfo) {
		owner.fragment.finishRefresh(false);

		if (owner.fragment.users.size() == 0) {
			owner.fragment.emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
			owner.fragment.emptyView.showEmptyLayout(true);
		} else {
			String errorTip = ErrorMessages.getServiceErrorMessage(owner.fragment.activity, error_number.getNumber(), errorInfo);
			ToastBuilder.createWithText(owner.fragment.activity, errorTip, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onComplete(com.google.protobuf.ByteString response) {
		try {
			// This is called before parsing, so the refresh state is reset even when the response
			// cannot be parsed.
			owner.fragment.finishRefresh(true);

			InterfaceProto.GetFollowListRsp myData = InterfaceProto.GetFollowListRsp.parseFrom(response);
			if (owner.fragment.users == null) {
				owner.fragment.users = new ArrayList<>();
			}

			if (owner.fragment.pageIndex == 0) {
				owner.fragment.users.clear();

				owner.fragment.listView.removeFooterView(owner.fragment.refreshFooter);

				if (myData.getUserListList().size() == 0) {
					owner.fragment.emptyView.setEmptyTextResources(R.string.no_fase, 0);
					owner.fragment.emptyView.showEmptyLayout(false);
				}

				MessageManager.getInstance().clearFollowedUnread();

				if (owner.fragment.listener != null) {
					owner.fragment.listener.hide();
				}

				AppHandler.runOnBackground(new RefreshFollowCacheTask(this));
			} else {
				// an empty later page means there is nothing more to load
				if (myData.getUserListList().size() == 0) {
					owner.fragment.listView.addFooterView(owner.fragment.refreshFooter);
				}
			}

			owner.fragment.pendingUsers.clear();
			owner.fragment.pendingUsers.addAll(myData.getUserListList());
			owner.fragment.loadPendingPage();

			// The follower count is stored as the profile score on every successful page, not only
			// on page 0.
			AccountManager.getInstance().setProfileScore(myData.getFollowerCount());
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
}
