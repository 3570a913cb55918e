/*
 * Connect callback for the Rong IM client that records the outcome in the owner's connectState.
 * Only a successful connect registers the owner as message receiver and connection status
 * listener; an error just marks the state failed.
 */
package com.rentadex.lorbelia.app;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import com.rentadex.lorbelia.utils.LogUtils;

class RongConnectCallback implements RongIMClient.ConnectCallback {

    final MessageManager owner;

    RongConnectCallback(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String userId) {
        LogUtils.info("MessageManager", "rongiM connect success: " + userId);
        owner.connectState = MessageManager.STATE_CONNECTED;
        // Listeners are attached only here, after success, so a failed connect leaves the owner
        // receiving no messages or status changes from this connection.
        RongIM.getInstance().getRongIMClient().setOnReceiveMessageListener(this.owner);
        RongIM.getInstance().setConnectionStatusListener(this.owner);
    }

    @Override
    public void onError(RongIMClient.ConnectCallback.ErrorCode code) {
        LogUtils.info("MessageManager", "rongiM connect failed code: " + code);
        owner.connectState = MessageManager.STATE_FAILED;
    }
}
