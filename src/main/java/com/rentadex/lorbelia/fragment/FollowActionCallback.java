/*
 * Handles the server's reply to a follow action started from the fans list. On error it shows the
 * service error message as a toast. It then puts previousUser back at followIndex, so the row
 * returns to its state from before the tap. On success it marks followBuilder as FOLLOW, builds a
 * one-element SimpleUser list from it and hands that list to FollowUpdateTask on a background
 * thread to update the local caches. The adapter is then redrawn.
 */
package com.rentadex.lorbelia.fragment;

import android.widget.Toast;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;

import java.util.ArrayList;
import java.util.List;

class FollowActionCallback implements ResponseHandler.ResponseListener {
	final UserFansFragment.FansCallback owner;

	FollowActionCallback(UserFansFragment.FansCallback fansCallback) {
		owner = fansCallback;
	}

	@Override
	public void onError(ErrProto.APP_ERROR_CODE error_number, String errorInfo, com.google.protobuf.ByteString myInfo) {
		String errorTip = ErrorMessages.getServiceErrorMessage(owner.fragment.activity, error_number.getNumber(), errorInfo);
		ToastBuilder.createWithText(owner.fragment.activity, errorTip, Toast.LENGTH_SHORT).show();
		// restore the entry that was changed before the request failed
		if (owner.fragment.followIndex != -1 && owner.fragment.previousUser != null) {
			owner.fragment.users.remove(owner.fragment.followIndex);
			owner.fragment.users.add(owner.fragment.followIndex, owner.fragment.previousUser);
			owner.fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onComplete(com.google.protobuf.ByteString response) {
		if  (owner.fragment.followBuilder != null) {
			owner.fragment.followBuilder.setReleation(CommonDataProto.RELEATION.FOLLOW);

			// The new SimpleUser copies only the base info and detail info from the builder and
			// adds the FOLLOW relation.
			CommonDataProto.SimpleUser.Builder newSimpleUserBuilder = CommonDataProto.SimpleUser.getDefaultInstance().toBuilder();
			newSimpleUserBuilder.setUserBaseInfo(owner.fragment.followBuilder.getUserBaseInfo());
			newSimpleUserBuilder.setReleation(CommonDataProto.RELEATION.FOLLOW);
			newSimpleUserBuilder.setDetailInfo(owner.fragment.followBuilder.getDetailInfo());

			List list = new ArrayList();
			list.add(newSimpleUserBuilder.build());

			AppHandler.runOnBackground(new FollowUpdateTask(this, list));

			AccountManager.getInstance().setProfileLevel(AccountManager.getInstance().getPointCount() + 1);
		}

		// This runs even when followBuilder is null, so the list redraws after every success.
		owner.fragment.adapter.notifyDataSetChanged();
	}
}
