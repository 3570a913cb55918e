/*
 * Runnable that shows a big-picture notification for one received message on whichever thread runs
 * it, using the message captured at construction.
 */
package com.rentadex.lorbelia.app;

import io.rong.imlib.RongIMClient;

class MessageDispatchTask implements Runnable {

    final MessageManager owner;
    final RongIMClient.Message message;

    MessageDispatchTask(MessageManager owner, RongIMClient.Message message){
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        this.owner.showBigPictureNotification(this.message);
    }
}
