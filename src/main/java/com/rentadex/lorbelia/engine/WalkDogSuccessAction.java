/*
 * Delivers a successful walk-dog response item to the WalkDogCallback method chosen by the request
 * command. It is invoked once for each live callback.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto;

class WalkDogSuccessAction implements CallbackList.CallbackAction<WalkDogCallback> {

    final WalkDogPresenter owner;
    final InterfaceProto.RequestItem item;
    final InterfaceProto.ResponseItem response;

    WalkDogSuccessAction(WalkDogPresenter owner, InterfaceProto.RequestItem item, InterfaceProto.ResponseItem response) {
        this.owner = owner;
        this.item = item;
        this.response = response;
    }

    @Override
    public void invoke(WalkDogCallback callback) {
        if (this.item.getCommand() == CMDProto.APP_COMMAND.GetNearUserList) {
            callback.onGetNearUserListSuccess(this.response);
        } else if (item.getCommand() == CMDProto.APP_COMMAND.GetNearWalkDogUserList) {
            callback.onGetNearWalkDogUserListSuccess(response);
        } else if (item.getCommand() == CMDProto.APP_COMMAND.PublishWalkDog) {
            // PublishWalkDog receives only the response item's err field, not the whole item.
            // Unlisted commands call nothing.
            callback.onPublishWalkDogSuccess(response.getErr());
        }
    }
}
