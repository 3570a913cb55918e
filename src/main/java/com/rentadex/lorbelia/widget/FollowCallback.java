/*
 * Handles the server reply to a follow request sent from the search dialog. On error it shows a
 * toast and puts back the row that was replaced before the request, undoing the early change. On
 * success it marks the follow builder as followed and builds a one-user cache list. It passes that
 * list to FollowCacheRunnable on a background thread, raises the account's profile level and
 * refreshes the result list.
 */
package com.rentadex.lorbelia.widget;

import android.widget.Toast;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;

import java.util.ArrayList;
import java.util.List;

class FollowCallback implements ResponseHandler.ResponseListener {
    final SearchDialog.SearchResultCallback callback;

    FollowCallback(SearchDialog.SearchResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE code, String message, com.google.protobuf.ByteString response) {
        message = ErrorMessages.getServiceErrorMessage(callback.searchDialog.context, code.getNumber(), message);
        ToastBuilder.createWithText(callback.searchDialog.context, message, Toast.LENGTH_SHORT).show();
        // Restores only if the click found a matching row (-1 means none) and a copy from before
        // the click exists; that copy goes back at the same index.
        if (callback.searchDialog.followIndex != -1 && callback.searchDialog.originalUser != null) {
            callback.searchDialog.users.remove(callback.searchDialog.followIndex);
            callback.searchDialog.users.add(callback.searchDialog.followIndex, callback.searchDialog.originalUser);
            callback.searchDialog.resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString response) {
        if (callback.searchDialog.followBuilder != null) {
            callback.searchDialog.followBuilder.setReleation(CommonDataProto.RELEATION.FOLLOW);
            // The cached entry copies only base info and follow info onto a default user, with the
            // FOLLOW relation, so other fields are left at their defaults.
            CommonDataProto.SimpleUser.Builder cacheBuilder = CommonDataProto.SimpleUser.getDefaultInstance().toBuilder();
            cacheBuilder.setUserBaseInfo(callback.searchDialog.followBuilder.getUserBaseInfo());
            cacheBuilder.setReleation(CommonDataProto.RELEATION.FOLLOW);
            cacheBuilder.setFollowInfo(callback.searchDialog.followBuilder.getFollowInfo());
            List<CommonDataProto.SimpleUser> cacheList = new ArrayList<CommonDataProto.SimpleUser>();
            cacheList.add(cacheBuilder.build());
            AppHandler.runInBackground(new FollowCacheRunnable(this, cacheList));
            // Sets the profile level to the point count plus one; for example, 4 points gives
            // level 5.
            AccountManager.getInstance().setProfileLevel(AccountManager.getInstance().getPointCount() + 1);
        }
        // The list is refreshed even when no follow builder was set.
        callback.searchDialog.resultAdapter.notifyDataSetChanged();
    }
}
