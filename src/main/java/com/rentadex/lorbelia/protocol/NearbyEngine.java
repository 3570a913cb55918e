/*
 * Issues the nearby-user, walk-dog list and walk-dog publish requests, and turns per-item replies
 * into NearbyCallback calls on the main thread. Each single method sends one item with an empty
 * body, while getNearbyUserAndWalkDogList sends two items in one batch. BaseModuleEngine then
 * calls onItemResponse or onItemError once for each item, and the sent item's command chooses
 * which callback method fires.
 */
package com.rentadex.lorbelia.protocol;

import com.google.protobuf.ByteString;
import com.rentadex.lorbelia.protocol.CallbackHelper.Caller;
import com.lorbelia.protocol.CMDProto.APP_COMMAND;
import com.lorbelia.protocol.InterfaceProto.RequestItem;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

import java.util.ArrayList;
import java.util.List;

public class NearbyEngine extends BaseEngine<NearbyCallback> implements INearbyEngine {

    /**
     * 附近的人列表接口
     */
    @Override
    public void getNearUserList() {
        // Empty body and type 1; the result arrives later through onNearUserList or
        // onNearUserListError.
        RequestItem item = newRequestItem(ByteString.EMPTY, 1, APP_COMMAND.GetNearUserList);
        sendRequest(item);
    }

    /**
     * 发布遛狗信息
     */
    public void publishWalkDog() {
        RequestItem item = newRequestItem(ByteString.EMPTY, 1, APP_COMMAND.PublishWalkDog);
        sendRequest(item);
    }

    /**
     * 获得遛狗列表
     */
    @Override
    public void getNearWalkDogUserList() {
        RequestItem item = newRequestItem(ByteString.EMPTY, 1, APP_COMMAND.GetNearWalkDogUserList);
        sendRequest(item);
    }

    /**
     * 获取用户列表和遛狗用户列表
     */
    public void getNearbyUserAndWalkDogList() {
        RequestItem item1 = newRequestItem(ByteString.EMPTY, 1, APP_COMMAND.GetNearUserList);
        RequestItem item2 = newRequestItem(ByteString.EMPTY, 1, APP_COMMAND.GetNearWalkDogUserList);
        List<RequestItem> items = new ArrayList<>();
        items.add(item1);
        items.add(item2);
        // Both items travel in one AppRequest under one id; replies are paired to items by
        // position, so each list still reaches its own callback.
        sendRequests(getUniqueId(), items);
    }

    @Override
    protected void onItemResponse(int requestId, final RequestItem item, final ResponseItem resItem) {
        dispatchOnMainThread(new Caller<NearbyCallback>() {
            @Override
            public void call(NearbyCallback callback) {
                // The command of the sent item, not of the reply, selects the callback.
                if (item.getCommand() == APP_COMMAND.GetNearUserList) {
                    callback.onNearUserList(resItem);
                } else if (item.getCommand() == APP_COMMAND.GetNearWalkDogUserList) {
                    callback.onNearWalkDogUserList(resItem);
                } else if (item.getCommand() == APP_COMMAND.PublishWalkDog) {
                    // For a publish request the reply is reported only through its error block.
                    callback.onPublishWalkDogFailure(resItem.getErr());
                }
            }
        });
    }

    @Override
    protected void onItemError(int requestId, final int error, final RequestItem item, final ResponseItem resItem) {
        dispatchOnMainThread(new Caller<NearbyCallback>() {
            @Override
            public void call(NearbyCallback callback) {
                // The error is an HTTP status, -800 for no reply, or -804 for an empty success.
                if (item.getCommand() == APP_COMMAND.GetNearUserList) {
                    callback.onNearUserListError(error);
                } else if (item.getCommand() == APP_COMMAND.GetNearWalkDogUserList) {
                    callback.onNearWalkDogUserListError(error);
                } else if (item.getCommand() == APP_COMMAND.PublishWalkDog) {
                    callback.onPublishWalkDogError(error);
                }
            }
        });
    }

}
