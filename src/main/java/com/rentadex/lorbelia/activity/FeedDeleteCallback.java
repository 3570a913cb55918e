/*
 * Handles the server reply to deleting a story. On failure it shows the mapped error message as a
 * short toast. On success it queues removal of the story from local storage and closes the profile
 * screen.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;

class FeedDeleteCallback implements ResponseHandler.ResponseListener {
    final StoryProfileActivity.MyStorymCbk callback;

    FeedDeleteCallback(StoryProfileActivity.MyStorymCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE code, String desc, com.google.protobuf.ByteString extra) {
        String msg = ErrorMessages.getServiceErrorMessage(callback.activity, code.getNumber(), desc);
        ToastBuilder.createWithText(callback.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString response) {
        // The database removal is posted through AppHandler rather than run here, so finish()
        // below does not wait for it.
        AppHandler.post(new FeedDeleteRunnable(this));
        callback.activity.finish();
    }

}
