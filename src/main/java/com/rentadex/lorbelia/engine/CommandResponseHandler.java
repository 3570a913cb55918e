/*
 * Routes one successful server reply to the matching success method of a UserCallback, choosing
 * the method by the command of the request that produced the reply. UserEngine builds one handler
 * per successful item and passes it to dispatchAsync, which later calls invoke with a callback.
 * For Login replies, invoke first decodes the binary body. When the reply's error code is
 * AEC_SUCCESS, it stores the session id and any non-empty token in AccountManager and posts
 * message 3001 to the application's data store, all before the callback runs.
 */
package com.rentadex.lorbelia.engine;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

/**
 * Each instance carries one final request/response pair. invoke reads only the request's command
 * to pick a branch and passes the untouched response to the callback.
 */
class CommandResponseHandler implements CallbackList.CallbackAction<UserCallback> {
    final UserEngine engine;
    final InterfaceProto.RequestItem request;
    final InterfaceProto.ResponseItem response;

    CommandResponseHandler(UserEngine engine, InterfaceProto.RequestItem request, InterfaceProto.ResponseItem response) {
        this.engine = engine;
        this.request = request;
        this.response = response;
    }

    @Override
    public void invoke(UserCallback callback) {
        // Commands are enum constants, so == is enough, and the first matching branch wins. A
        // command with no branch here, such as ScanMP, falls through every test and no callback
        // method runs.
        if (request.getCommand() == CMDProto.APP_COMMAND.GetSMSCode) {
            callback.onGetSmsCodeSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.Login) {
            // This stays null when the body cannot be parsed. That skips the account update below,
            // but onLoginSuccess still receives the raw response.
            InterfaceProto.LoginRsp loginRsp = null;
            try {
                loginRsp = InterfaceProto.LoginRsp.parseFrom(response.getBinBody());
            } catch (InvalidProtocolBufferException ex) {
                LogUtils.logException("UserEngine", "parse GetSplash byte ex.", ex);
            }

            InterfaceProto.AppError error = response.getErr();
            // Both tests must pass before any account state changes. For example, a body that
            // parses but carries any error code other than AEC_SUCCESS stores nothing.
            if (loginRsp != null && error.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
                AccountManager.getInstance().setSid(loginRsp.getSId());

                String token = loginRsp.getRongCloundToken();
                // isEmpty treats null and "" alike, so a reply without a token leaves any stored
                // token in place.
                if (!TextUtils.isEmpty(token)) {
                    AccountManager.getInstance().setRongToken(token);
                }

                // notify the application that login succeeded
                BaseApplication.dataStore.sendEmptyMessage(3001);
            }

            // Called for every Login reply, whether or not the account was updated above, so the
            // callback has to inspect the response's error itself.
            callback.onLoginSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetUserProfile) {
            callback.onGetUserProfileSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.UpdatePetInfo) {
            callback.onUpdatePetInfoSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.UpdateUserProfile) {
            callback.onUpdateUserProfileSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFollowerList) {
            callback.onGetFollowerListSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFollowingList) {
            callback.onGetFollowingListSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.Following) {
            callback.onFollowSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.IMToken) {
            // Unlike Login, an IMToken reply is only forwarded, and AccountManager is not touched
            // here.
            callback.onGetRongTokenSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetPetById) {
            callback.onGetPetByIdSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.DelPet) {
            callback.onDelPetSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.BindPhone) {
            callback.onBindPhoneSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetRecommendUserList) {
            callback.onGetRecommendUserListSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.FollowingList) {
            callback.onFollowListSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetSimpleUserInfoList) {
            callback.onGetSimpleUserListSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedbackReport) {
            callback.onFeedbackSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsListByUserId) {
            callback.onLoadStoryListByUserIdSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetMPInfo) {
            callback.onGetLostTagInfoSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.BindMP) {
            callback.onBindTagSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.SearchUser) {
            callback.onSearchUserSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.UnbindMP) {
            callback.onUnbindTagSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetMPScanHistory) {
            callback.onGetTagHistorySuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.ShareUser) {
            callback.onShareUserSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.BindMPNew) {
            callback.onBindTagNewSuccess(response);
        }
    }
}
