/*
 * Turns a following list response into list state on UserFollowFragment. An error first ends
 * loading. It then shows the network error layout when userList is empty, or otherwise a toast
 * with the service message. A success parses GetFollowListRsp. Page 0 clears userList, removes the
 * end footer, shows the empty layout when no users came back and deletes the cached follow list in
 * the background. An empty later page adds footerView, which stops onScroll from requesting
 * further pages. The received users then replace pendingUsers, and flushPendingUsers shows the
 * first twenty.
 */
package com.rentadex.lorbelia.fragment;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;

class FollowListResponseCallback implements ResponseHandler.ResponseListener {
	final UserFollowFragment.FollowingQueryCallback owner;

	FollowListResponseCallback(UserFollowFragment.FollowingQueryCallback followingQueryCallback) {
		owner = followingQueryCallback;
	}

	@Override
	public void onError(ErrProto.APP_ERROR_CODE error_number, String errorInfo, com.google.protobuf.ByteString myInfo) {
		owner.fragment.onLoadFinished(false);

		if (owner.fragment.userList.size() == 0) {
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
			// This is called before parsing, so loadingMore is cleared and the header result is
			// shown even if parsing throws.
			owner.fragment.onLoadFinished(true);

			InterfaceProto.GetFollowListRsp myData = InterfaceProto.GetFollowListRsp.parseFrom(response);
			if (owner.fragment.userList == null) {
				owner.fragment.userList = new ArrayList();
			}

			if (owner.fragment.page == 0) {
				owner.fragment.userList.clear();

				owner.fragment.listView.removeFooterView(owner.fragment.footerView);

				if (myData.getUserListList().size() == 0) {
					owner.fragment.emptyView.setEmptyTextResources(R.string.no_follow, 0);
					owner.fragment.emptyView.showEmptyLayout(false);
				}

				AppHandler.runOnBackground(new SyncFollowCacheTask(this));
			} else {
				// an empty later page means there is nothing more to load
				if (myData.getUserListList().size() == 0) {
					owner.fragment.listView.addFooterView(owner.fragment.footerView);
				}
			}

			owner.fragment.pendingUsers.clear();
			owner.fragment.pendingUsers.addAll(myData.getUserListList());
			owner.fragment.flushPendingUsers();

			// The follow count is written to AccountManager on every successful page.
			AccountManager.getInstance().setProfileLevel(myData.getFollowCount());
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
}
