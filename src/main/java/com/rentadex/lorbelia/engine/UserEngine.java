/*
 * Client-side request builders for user, follow, pet and tag commands. Each send method fills a
 * protobuf request message and serialises it to a ByteString. It then wraps the bytes with
 * buildRequestItem, passing the constant 1 and the command, and hands the item to sendRequest. Two
 * methods instead send two items together through sendBatchRequest under an id from nextRequestId.
 * BasePresenter reports each item's outcome through onItemSuccess or onItemFail. Those turn it
 * into a CommandResponseHandler or FailCallbackDispatcher and pass it to dispatchAsync, which
 * delivers the result to the registered UserCallback.
 */
package com.rentadex.lorbelia.engine;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class UserEngine extends BasePresenter<UserCallback> {

    public void sendSmsCodeRequest(String phone) {
        InterfaceProto.GetSMSCodeReq.Builder builder = InterfaceProto.GetSMSCodeReq.newBuilder();
        builder.setPhone(phone);
        // The command given here decides which UserCallback method CommandResponseHandler calls
        // later. In this case that is onGetSmsCodeSuccess.
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetSMSCode);
        sendRequest(requestItem);
    }

    public void sendLoginRequest(String phone, String code) {
        InterfaceProto.LoginReq.Builder builder = InterfaceProto.LoginReq.newBuilder();
        builder.setPhone(phone);
        builder.setCode(code);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.Login);
        sendRequest(requestItem);
    }

    /**
     * Shares the Login command with sendLoginRequest, so its reply follows the same path: the
     * session id is stored and onLoginSuccess is called.
     */
    public void sendSnsLoginRequest(CommonDataProto.SNSInfo snsInfo){
        InterfaceProto.LoginReq.Builder builder = InterfaceProto.LoginReq.newBuilder();
        builder.setSnsInfo(snsInfo);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.Login);
        sendRequest(requestItem);
    }

    public void sendUserProfileRequest(String userID) {
        InterfaceProto.GetUserProfileReq.Builder builder = InterfaceProto.GetUserProfileReq.newBuilder();
        // Long.valueOf throws NumberFormatException for a null or non-numeric id, and then nothing
        // is sent.
        builder.setUserId(Long.valueOf(userID));
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetUserProfile);
        sendRequest(requestItem);
    }

    /**
     * Packs a profile request and a first page of the user's feeds into one batch, profile first.
     * Each item keeps its own command, so the two replies reach different callbacks. The profile
     * reply goes to onGetUserProfileSuccess and the feeds reply to onLoadStoryListByUserIdSuccess.
     */
    public void sendUserProfileAndFeedsRequest(String userID, int count, long offset) {
        InterfaceProto.GetUserProfileReq.Builder builder = InterfaceProto.GetUserProfileReq.newBuilder();
        builder.setUserId(Long.valueOf(userID));
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetUserProfile);

        InterfaceProto.GetFeedsListByUserIdReq.Builder feedsBuilder = InterfaceProto.GetFeedsListByUserIdReq.newBuilder();
        feedsBuilder.setCount(count);
        feedsBuilder.setOffset(offset);
        feedsBuilder.setUserId(Long.valueOf(userID));
        InterfaceProto.RequestItem feedsIteam = buildRequestItem(feedsBuilder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetFeedsListByUserId);

        ArrayList<InterfaceProto.RequestItem> requestItems = new ArrayList<>();
        requestItems.add(requestItem);
        requestItems.add(feedsIteam);
        // Only batch sends take an explicit id, drawn fresh from nextRequestId for each call.
        sendBatchRequest(nextRequestId(), requestItems);
    }


    public void sendUpdateUserProfileRequest(CommonDataProto.UserProfile profile) {
        InterfaceProto.UpdateUserProfileReq.Builder builder = InterfaceProto.UpdateUserProfileReq.newBuilder();
        builder.setProfile(profile);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.UpdateUserProfile);
        sendRequest(requestItem);
    }

    public void sendBindPhoneRequest(String phone, String code) {
        InterfaceProto.BindPhoneReq.Builder builder = InterfaceProto.BindPhoneReq.newBuilder();
        builder.setPhone(phone);
        builder.setCode(code);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.BindPhone);
        sendRequest(requestItem);
    }

    public void sendRecommendUserListRequest() {
        // This command takes no parameters, so the body is the empty ByteString.
        InterfaceProto.RequestItem requestItem = buildRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.GetRecommendUserList);
        sendRequest(requestItem);
    }

    public void sendFollowRequest(String targetID, CommonDataProto.FollowType followType) {
        InterfaceProto.FollowingReq.Builder builder = InterfaceProto.FollowingReq.newBuilder();
        // The target id is parsed as an Integer, not a Long as elsewhere. An id above 2147483647,
        // such as "3000000000", throws NumberFormatException before anything is sent.
        builder.setTargetId(Integer.valueOf(targetID));
        builder.setFollowType(followType);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.Following);
        sendRequest(requestItem);
    }

    public void sendFollowStatusRequest(List<String> targetIds) {
        InterfaceProto.FollowingListReq.Builder builder = InterfaceProto.FollowingListReq.newBuilder();
        List<Long> tmpIds = new ArrayList<Long>();
        // Every id is converted before the request is built. One bad entry therefore aborts the
        // whole request, while an empty list sends a request with no ids.
        for (String id : targetIds) {
            tmpIds.add(Long.valueOf(id));
        }
        builder.addAllTargetIds(tmpIds);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.FollowingList);
        sendRequest(requestItem);
    }

    /**
     * Follower and following lists use the same request type with start and offset passed through
     * unchanged. Only the command differs, and it selects onGetFollowerListSuccess or
     * onGetFollowingListSuccess.
     */
    public void sendFollowerListRequest(int start, int offset) {
        InterfaceProto.GetFollowListReq.Builder builder = InterfaceProto.GetFollowListReq.newBuilder();
        builder.setStart(start);
        builder.setOffset(offset);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetFollowerList);
        sendRequest(requestItem);
    }

    public void sendFollowingListRequest(int start, int offset) {
        InterfaceProto.GetFollowListReq.Builder builder = InterfaceProto.GetFollowListReq.newBuilder();
        builder.setStart(start);
        builder.setOffset(offset);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetFollowingList);
        sendRequest(requestItem);
    }

    public void sendDeletePetRequest(long petId) {
        InterfaceProto.DelPetReq.Builder builder = InterfaceProto.DelPetReq.newBuilder();
        builder.setPetId(petId);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.DelPet);
        sendRequest(requestItem);
    }

    public void sendUpdatePetInfoRequest(CommonDataProto.PetInfo pet){
        InterfaceProto.UpdatePetInfoReq.Builder builder = InterfaceProto.UpdatePetInfoReq.newBuilder();
        builder.setPetInfo(pet);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.UpdatePetInfo);
        sendRequest(requestItem);
    }

    public void sendGetPetByIdRequest(long petId) {
        InterfaceProto.GetPetByIdReq.Builder builder = InterfaceProto.GetPetByIdReq.newBuilder();
        builder.setPetId(petId);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetPetById);
        sendRequest(requestItem);
    }

    public void sendImTokenRequest() {
        InterfaceProto.RequestItem requestItem = buildRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.IMToken);
        sendRequest(requestItem);
    }

    public void sendSimpleUserListRequest(List<Long> userIds) {
        InterfaceProto.GetSimpleUserListReq.Builder builder = InterfaceProto.GetSimpleUserListReq.newBuilder();
        // Protobuf's addAll rejects null elements with a NullPointerException, so the list must
        // hold only non-null ids.
        builder.addAllUserIds(userIds);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetSimpleUserInfoList);
        sendRequest(requestItem);
    }

    public void sendFeedbackRequest(String message) {
        InterfaceProto.FeedbackReportReq.Builder builder = InterfaceProto.FeedbackReportReq.newBuilder();
        builder.setContent(message);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.FeedbackReport);
        sendRequest(requestItem);
    }

    public void sendSearchUserRequest(String keyword) {
        InterfaceProto.SearchUserReq.Builder builder = InterfaceProto.SearchUserReq.newBuilder();
        builder.setKeyword(keyword);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SearchUser);
        sendRequest(requestItem);
    }

    public void sendBindMpRequest(long mpID, String phone, String message, long petId) {
        InterfaceProto.BindMPReq.Builder builder = InterfaceProto.BindMPReq.newBuilder();
        // The tag details travel inside a nested MPInfo. Passing the builder to setMpInfo builds
        // it at that point.
        CommonDataProto.MPInfo.Builder mpBuilder = CommonDataProto.MPInfo.newBuilder();
        mpBuilder.setMpId(mpID);
        // Protobuf string setters reject null, so a null phone or message throws here instead of
        // being sent as empty.
        mpBuilder.setPhone(phone);
        mpBuilder.setMessage(message);
        mpBuilder.setPetId(petId);
        builder.setMpInfo(mpBuilder);

        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.BindMP);
        sendRequest(requestItem);
    }

    /**
     * Fills the same MPInfo as sendBindMpRequest, but sends it under BindMPNew with an optional
     * SMS code for the phone.
     */
    public void sendBindMpNewRequest(long mpId, String phone, String message, long petId, String code) {
        InterfaceProto.BindMPNewReq.Builder builder = InterfaceProto.BindMPNewReq.newBuilder();

        // Both null and "" leave code unset rather than sending an empty string.
        if (!TextUtils.isEmpty(code)) {
            builder.setCode(code);
        }

        CommonDataProto.MPInfo.Builder mpBuilder = CommonDataProto.MPInfo.newBuilder();
        mpBuilder.setMpId(mpId);
        mpBuilder.setPhone(phone);
        mpBuilder.setMessage(message);
        mpBuilder.setPetId(petId);
        builder.setMpInfo(mpBuilder);

        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.BindMPNew);
        sendRequest(requestItem);
    }

    public void sendUnbindMpRequest(long mpID) {
        InterfaceProto.UnbindMPReq.Builder builder = InterfaceProto.UnbindMPReq.newBuilder();
        builder.setMpId(mpID);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.UnbindMP);
        sendRequest(requestItem);
    }

    public void sendMpScanHistoryRequest(long mpID) {
        InterfaceProto.GetMPHistoryByIdReq.Builder builder = InterfaceProto.GetMPHistoryByIdReq.newBuilder();
        builder.setMpId(mpID);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetMPScanHistory);
        sendRequest(requestItem);
    }

    /**
     * ScanMP has no branch in CommandResponseHandler, so a successful reply to this request calls
     * no success method.
     */
    public void sendScanMpRequest(long mpId) {
        InterfaceProto.ScanMPReq.Builder builder = InterfaceProto.ScanMPReq.newBuilder();
        builder.setMpId(mpId);
        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.ScanMP);
        sendRequest(requestItem);
    }

    public void sendShareUserRequest(long puppetID) {
        InterfaceProto.RequestItem requestItem = buildRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.ShareUser);
        sendRequest(requestItem);
    }

    /**
     * Fetches a tag's info and records a scan in one batch, with both items carrying the same tag
     * id. The GetMPInfo reply goes to onGetLostTagInfoSuccess. The ScanMP reply, as with
     * sendScanMpRequest, reaches no success method.
     */
    public void sendMpInfoAndScanRequest(long mpId) {
        InterfaceProto.GetMPInfoReq.Builder builder = InterfaceProto.GetMPInfoReq.newBuilder();
        builder.setMpId(mpId);
        InterfaceProto.RequestItem requestItem1 = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetMPInfo);

        InterfaceProto.ScanMPReq.Builder builder2 = InterfaceProto.ScanMPReq.newBuilder();
        builder2.setMpId(mpId);
        InterfaceProto.RequestItem requestItem2 = buildRequestItem(builder2.build().toByteString(), 1, CMDProto.APP_COMMAND.ScanMP);

        ArrayList<InterfaceProto.RequestItem> requestItems = new ArrayList<InterfaceProto.RequestItem>();
        requestItems.add(requestItem1);
        requestItems.add(requestItem2);
        sendBatchRequest(nextRequestId(), requestItems);
    }

    /**
     * Runs once per successful item. The request is kept alongside the response because
     * CommandResponseHandler dispatches on the request's command.
     */
    @Override
    protected void onItemSuccess(int batchId, InterfaceProto.RequestItem requestItem, InterfaceProto.ResponseItem responseItem) {
        dispatchAsync(new CommandResponseHandler(this, requestItem, responseItem));
    }

    @Override
    protected void onItemFail(int batchId, int code, InterfaceProto.RequestItem requestItem, InterfaceProto.ResponseItem responseItem) {
        // Failure dispatch gets the request and the numeric failure code, but not the response
        // item.
        dispatchAsync(new FailCallbackDispatcher(this, requestItem, code));
    }
}
