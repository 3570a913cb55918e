/*
 * Handles a page of comments for the story profile. An offset of 0 marks a first page: the list is
 * cleared, and the input hint reports no comments when the page is empty. Each page's replies are
 * then appended and the adapter is refreshed. Errors toast the message and switch list refreshing
 * off.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;

class ReplyListCallback implements ResponseHandler.ResponseListener {
    final StoryProfileActivity.MyStorymCbk callback;

    ReplyListCallback(StoryProfileActivity.MyStorymCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE code, String desc, com.google.protobuf.ByteString extra) {
        String msg = ErrorMessages.getServiceErrorMessage(callback.activity, code.getNumber(), desc);
        ToastBuilder.createWithText(callback.activity, msg, Toast.LENGTH_SHORT).show();
        callback.activity.setListRefreshing(false);
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString response) {
        InterfaceProto.GetReplyListByFeedsIdRsp rsp = null;
        try {
            // Refreshing is switched on here for a success, before parsing, and only onError
            // switches it off in this class.
            callback.activity.setListRefreshing(true);
            rsp = InterfaceProto.GetReplyListByFeedsIdRsp.parseFrom(response);
            if (callback.activity.replyList == null) {
                callback.activity.replyList = new ArrayList<CommonDataProto.FeedsReplyInfo>();
            }
            // With offset 0, old entries are dropped so a reload does not duplicate them; with a
            // later offset, e.g. 20, the new replies follow the existing ones.
            if (callback.activity.pageOffset == 0) {
                callback.activity.replyList.clear();
                if (rsp.getReplyInfoList().size() == 0) {
                    callback.activity.inputEdit.setHint(R.string.comment_no);
                } else {
                    callback.activity.inputEdit.setHint("");
                }
            }
            callback.activity.replyList.addAll(rsp.getReplyInfoList());
            callback.activity.replyAdapter.notifyDataSetChanged();

        } catch (InvalidProtocolBufferException e1) {
            e1.printStackTrace();
        }
    }
}
