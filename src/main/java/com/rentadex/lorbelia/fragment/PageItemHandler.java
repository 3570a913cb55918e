/*
 * Handles the outcome of a home page item response for HomeServiceFragment, reaching the fragment
 * through the callback's fragment field. A server error becomes a short toast. Data is parsed as
 * GetHomePageItemRsp, and its subject items replace the fragment's recommendations before the
 * banner is refreshed.
 */
package com.rentadex.lorbelia.fragment;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

class PageItemHandler implements ResponseHandler.ResponseListener {
    final HomeServiceFragment.ServiceCallback callback;

    PageItemHandler(HomeServiceFragment.ServiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE errorCode, String errorMessage, com.google.protobuf.ByteString exData) {
        String message = ErrorMessages.getServiceErrorMessage(callback.fragment.activity, errorCode.getNumber(), errorMessage);
        ToastBuilder.createWithText(callback.fragment.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString data) {
        try {
            // A parse failure only prints the stack trace, leaving the previous list and image in
            // place.
            InterfaceProto.GetHomePageItemRsp rsp = InterfaceProto.GetHomePageItemRsp.parseFrom(data);
            // The fragment keeps the parsed list itself, and HomeRefreshTask later saves that same
            // list.
            callback.fragment.recommendations = rsp.getSubjectItemsList();
            callback.fragment.refreshFaqBanner();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
