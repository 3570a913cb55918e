/*
 * Turns each user, follow, pet, IM-token and feedback action into a protobuf request body, wraps
 * it with newRequestItem under a CMDProto command and passes it to sendRequest from BaseEngine.
 * Replies come back through onItemResponse or onItemError. Both pick the UserCallback method by
 * comparing the command of the original request, so the command chosen when sending decides which
 * callback fires. Every command sent here has a branch in both handlers, so a new request method
 * needs a matching branch in each. A successful Login reply is the only case that also changes
 * shared state: it stores the session id and IM token in AccountManager before the callback runs.
 */
package com.rentadex.lorbelia.protocol;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.utils.ULog;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class UserEngine extends BaseEngine<UserCallback> implements IUserEngine {

    /**
     * The phone string goes into the request unchanged. The reply carries no parsed data, so the
     * success callback receives only the requestId.
     */
    public void requestSmsCode(final String phoneNumber) {
        InterfaceProto.GetSMSCodeReq.Builder builder = InterfaceProto.GetSMSCodeReq.newBuilder();
        builder.setPhone(phoneNumber);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetSMSCode));
    }

    /**
     * Uses the same Login command as loginWithSns, so replies to both go through one branch of
     * onItemResponse, which stores the session on success.
     */
    public void login(String phone, String code) {
        InterfaceProto.LoginReq.Builder builder = InterfaceProto.LoginReq.newBuilder();
        builder.setPhone(phone);
        builder.setCode(code);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.Login));
    }

    /**
     * Only the SNS info is set here, which leaves phone and code unset in the LoginReq.
     */
    public void loginWithSns(CommonDataProto.SNSInfo snsInfo) {
        InterfaceProto.LoginReq.Builder builder = InterfaceProto.LoginReq.newBuilder();
        builder.setSnsInfo(snsInfo);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.Login));
    }

    public void getUserProfile(String userId) {
        InterfaceProto.GetUserProfileReq.Builder builder = InterfaceProto.GetUserProfileReq.newBuilder();
        // Long.valueOf throws NumberFormatException for a null or non-numeric id, so nothing is
        // sent in that case.
        builder.setUserId(Long.valueOf(userId));
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetUserProfile));
    }

    public void updateUserProfile(CommonDataProto.UserProfile userProfile) {
        InterfaceProto.UpdateUserProfileReq.Builder builder = InterfaceProto.UpdateUserProfileReq.newBuilder();
        builder.setProfile(userProfile);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.UpdateUserProfile));
    }

    public void bindPhone(String phoneNumber, String code) {
        InterfaceProto.BindPhoneReq.Builder builder = InterfaceProto.BindPhoneReq.newBuilder();
        builder.setPhone(phoneNumber);
        builder.setCode(code);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.BindPhone));
    }

    @Override
    public void getRecommendUserList() {
        // No request fields are needed, so ByteString.EMPTY is sent as the body.
        sendRequest(newRequestItem(ByteString.EMPTY, 1,
                CMDProto.APP_COMMAND.GetRecommendUserList));
    }

    public void follow(String targetId, CommonDataProto.FollowType followType) {
        InterfaceProto.FollowingReq.Builder builder = InterfaceProto.FollowingReq.newBuilder();
        // The id is parsed as an int, unlike the long ids used elsewhere here. For example, "42"
        // becomes 42, while an id above 2147483647 throws NumberFormatException.
        builder.setTargetId(Integer.valueOf(targetId));
        builder.setFollowType(followType);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.Following));
    }

    public void checkFollowing(List<String> targetIds) {
        InterfaceProto.FollowingListReq.Builder builder = InterfaceProto.FollowingListReq.newBuilder();
        // Every id string is converted before the request is built, so one malformed entry throws
        // before anything is sent. An empty list sends a request with no ids.
        List<Long> list = new ArrayList<Long>();
        for (String s : targetIds) {
            list.add(Long.valueOf(s));
        }
        builder.addAllTargetIds(list);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.FollowingList));
    }

    /**
     * Shares GetFollowListReq with getFollowingList. Only the command differs, and that alone
     * routes the reply to the follower or the following callback.
     */
    public void getFollowerList(int userId, int page) {
        InterfaceProto.GetFollowListReq.Builder builder = InterfaceProto.GetFollowListReq.newBuilder();
        builder.setUserId(userId);
        builder.setPage(page);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetFollowerList));
    }

    /**
     * Same body as getFollowerList: user id and page number pass through without any range check.
     */
    public void getFollowingList(int userId, int page) {
        InterfaceProto.GetFollowListReq.Builder builder = InterfaceProto.GetFollowListReq.newBuilder();
        builder.setUserId(userId);
        builder.setPage(page);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetFollowingList));
    }


    public void deletePet(int petId) {
        InterfaceProto.DelPetReq.Builder builder = InterfaceProto.DelPetReq.newBuilder();
        builder.setPetId(petId);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.DelPet));
    }

    public void updatePetInfo(CommonDataProto.PetInfo info) {
        InterfaceProto.UpdatePetInfoReq.Builder builder = InterfaceProto.UpdatePetInfoReq.newBuilder();
        builder.setPetInfo(info);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.UpdatePetInfo));
    }

    @Override
    public void getPetListByUserId(int userId) {

    }

    @Override
    public void getRongToken() {
        // Also sent with an empty body. The reply reaches onGetRongTokenSuccess unparsed and is
        // not written to AccountManager here, unlike the token carried by a Login reply.
        sendRequest(newRequestItem(ByteString.EMPTY, 1,
                CMDProto.APP_COMMAND.IMToken));
    }

    /**
     * The long ids go into the request as given, with no string conversion step like the one in
     * checkFollowing.
     */
    public void getSimpleUserList(List<Long> sids) {
        InterfaceProto.GetSimpleUserListReq.Builder builder = InterfaceProto.GetSimpleUserListReq.newBuilder();
        builder.addAllUserIds(sids);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetSimpleUserInfoList));
    }

    @Override
    public void getPetById(int id) {
        InterfaceProto.GetPetByIdReq.Builder builder = InterfaceProto.GetPetByIdReq.newBuilder();
        builder.setPetId(id);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetPetById));
    }

    public void sendFeedback(String content) {
        // The content string is sent as given, and the reply is forwarded to the feedback callback
        // without parsing.
        InterfaceProto.FeedbackReportReq.Builder builder = InterfaceProto.FeedbackReportReq.newBuilder();
        builder.setContent(content);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.FeedbackReport));
    }

    /**
     * Reply bodies are handed to callbacks unparsed, except for Login, whose body is decoded here
     * so the session can be updated.
     */
    @Override
    protected void onItemResponse(final int requestId, final InterfaceProto.RequestItem request, final InterfaceProto.ResponseItem response) {
        dispatchOnMainThread(new CallbackHelper.Caller<UserCallback>() {
            @Override
            public void call(UserCallback callback) {
                // Branching is on the command of the original request, not of the response. A
                // command with no branch here produces no callback.
                if (request.getCommand() == CMDProto.APP_COMMAND.GetSMSCode) {
                    // The SMS reply body is not passed on, so listeners learn only which request
                    // succeeded.
                    callback.onGetSmsCodeSuccess(requestId);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.Login) {
                    // rsp stays null if the body fails to parse. The session is then left
                    // unchanged, but onLoginSuccess still runs with the raw response.
                    InterfaceProto.LoginRsp rsp = null;
                    try {
                        rsp = InterfaceProto.LoginRsp.parseFrom(response.getBinBody());
                    } catch (InvalidProtocolBufferException e) {
                        ULog.error("UserEngine", "parse GetSplash byte ex.", e);
                    }
                    final InterfaceProto.AppError err = response.getErr();
                    if (rsp != null) {
                        // Session data is written only when the reply error code is AEC_SUCCESS.
                        // Any other code reaches the callback without touching AccountManager.
                        if( err.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS){
                            AccountManager.getInstance().setSid(rsp.getSId());
                            final String rongCloundToken = rsp.getRongCloundToken();
                            // An empty or absent IM token leaves any previously stored token in
                            // place.
                            if(!TextUtils.isEmpty(rongCloundToken)){
                                AccountManager.getInstance().setRongToken(rongCloundToken);
                            }
                            // The message is posted after setSid, so whatever handles it through
                            // dataStore already sees the new session id.
                            BaseApplication.dataStore.sendEmptyMessage(3001);
                        }
                    }
                    // Runs for every Login reply whatever its error code, so the response's own
                    // error field is how outcomes are told apart at the callback.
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
                    callback.onGetRongTokenSuccess(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetPetById) {
                    callback.onGetPetByIdSuccess(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.DelPet) {
                    callback.onDelPetSuccess(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.BindPhone) {
                    callback.onBindPhoneSuccess(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetRecommendUserList) {
                    callback.onGetRecommendUserListSuccess(response);
                } else if(request.getCommand() == CMDProto.APP_COMMAND.FollowingList){
                    callback.onFollowListSuccess(response);
                } else if(request.getCommand() == CMDProto.APP_COMMAND.GetSimpleUserInfoList){
                    callback.onGetSimpleUserListSuccess(response);
                } else if(request.getCommand() == CMDProto.APP_COMMAND.FeedbackReport){
                    callback.onFeedbackSuccess(response);
                }
            }
        });
    }

    /**
     * Mirrors the branch table of onItemResponse but passes only errorCode. The response argument
     * is not read, and a Login failure leaves AccountManager untouched.
     */
    @Override
    protected void onItemError(final int requestId, final int errorCode, final InterfaceProto.RequestItem request, final InterfaceProto.ResponseItem response) {
        dispatchOnMainThread(new CallbackHelper.Caller<UserCallback>() {
            @Override
            public void call(UserCallback callback) {
                if (request.getCommand() == CMDProto.APP_COMMAND.GetSMSCode) {
                    callback.onGetSmsCodeFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.Login) {
                    callback.onLoginFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetUserProfile) {
                    callback.onGetUserProfileFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.UpdatePetInfo) {
                    callback.onUpdatePetInfoFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.UpdateUserProfile) {
                    callback.onUpdateUserProfileFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFollowerList) {
                    callback.onGetFollowerListFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFollowingList) {
                    callback.onGetFollowingListFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.Following) {
                    callback.onFollowFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.IMToken) {
                    callback.onGetRongTokenFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetPetById) {
                    callback.onGetPetByIdFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.DelPet) {
                    callback.onDelPetFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.BindPhone) {
                    callback.onBindPhoneFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetRecommendUserList) {
                    callback.onGetRecommendUserListFail(errorCode);
                }else if(request.getCommand() == CMDProto.APP_COMMAND.FollowingList){
                    callback.onFollowListFail(errorCode);
                } else if(request.getCommand() == CMDProto.APP_COMMAND.GetSimpleUserInfoList){
                    callback.onGetSimpleUserListFail(errorCode);
                } else if(request.getCommand() == CMDProto.APP_COMMAND.FeedbackReport){
                    callback.onFeedbackFail(errorCode);
                }
            }
        });
    }
}
