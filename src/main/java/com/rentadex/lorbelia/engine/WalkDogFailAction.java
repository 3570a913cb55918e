/*
 * Maps a failed walk-dog request item to the matching WalkDogCallback failure method, passing the
 * error code through. It is run once for each live callback.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto;

class WalkDogFailAction implements CallbackList.CallbackAction<WalkDogCallback> {

    final WalkDogPresenter owner;
    final InterfaceProto.RequestItem item;
    final int errorCode;

    WalkDogFailAction(WalkDogPresenter owner, InterfaceProto.RequestItem item, int errorCode) {
        this.owner = owner;
        this.item = item;
        this.errorCode = errorCode;
    }


    @Override
    public void invoke(WalkDogCallback callback) {
        // Only these three commands are handled. A failed item with any other command calls
        // nothing.
        if (item.getCommand() == CMDProto.APP_COMMAND.GetNearUserList) {
            callback.onGetNearUserListFail(errorCode);
        } else if (item.getCommand() == CMDProto.APP_COMMAND.GetNearWalkDogUserList) {
            callback.onGetNearWalkDogUserListFail(errorCode);
        } else if (item.getCommand() == CMDProto.APP_COMMAND.PublishWalkDog) {
            callback.onPublishWalkDogFail(errorCode);
        }
    }
}
