/*
 * Sends the walk-dog screen's requests and posts each result to the registered WalkDogCallbacks.
 * requestNearUsersAndWalkDogs sends two items in one batch. The base engine splits the reply by
 * index, so each item still gets its own success or failure callback.
 */
package com.rentadex.lorbelia.engine;

import com.google.protobuf.ByteString;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class WalkDogPresenter extends BasePresenter<WalkDogCallback> {

    /**
     * 发布遛狗
     */
    public void requestPublishWalkDog() {
        // The item carries no payload; the type and command are the only things set.
        InterfaceProto.RequestItem item = buildRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.PublishWalkDog);
        sendRequest(item);
    }

    /**
     * 获取遛狗用户
     */
    public void requestNearWalkDogUsers() {
        InterfaceProto.RequestItem item = buildRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.GetNearWalkDogUserList);
        sendRequest(item);
    }

    /**
     * 同时获取附近人与遛狗信息
     */
    public void requestNearUsersAndWalkDogs() {
        InterfaceProto.RequestItem nearUser = buildRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.GetNearUserList);
        InterfaceProto.RequestItem nearWalkDogUsers = buildRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.GetNearWalkDogUserList);
        List<InterfaceProto.RequestItem> requestItems = new ArrayList<>();
        requestItems.add(nearUser);
        requestItems.add(nearWalkDogUsers);
        // Both items travel in one AppRequest. If the reply holds fewer items than were sent, the
        // missing ones arrive as onGetNear…Fail with -804.
        sendBatchRequest(nextRequestId(), requestItems);
    }

    @Override
    protected void onItemSuccess(int requestId, InterfaceProto.RequestItem request, InterfaceProto.ResponseItem response) {
        // Posting moves callback delivery onto the main handler, whatever thread the response
        // arrived on.
        this.dispatchAsync(new WalkDogSuccessAction(this, request, response));
    }

    @Override
    protected void onItemFail(int requestId, int errorCode, InterfaceProto.RequestItem request, InterfaceProto.ResponseItem response) {
        this.dispatchAsync(new WalkDogFailAction(this, request, errorCode));
    }

}
