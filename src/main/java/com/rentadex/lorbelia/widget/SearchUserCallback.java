/*
 * Handles the server reply to a user search from the search dialog. Both outcomes first dismiss
 * the loading dialog that the search action showed. An error shows the service message in the
 * no-result text. Success parses the reply, replaces the dialog's users with the returned ones and
 * shows either the list or a no-result message naming the keyword.
 */
package com.rentadex.lorbelia.widget;

import android.view.View;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

class SearchUserCallback implements ResponseHandler.ResponseListener {
    final SearchDialog.SearchResultCallback callback;

    SearchUserCallback(SearchDialog.SearchResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE error, String errorMessage, com.google.protobuf.ByteString response) {
        // On error, the message replaces the no-result text, the result area is shown and both
        // lists are hidden.
        callback.searchDialog.loadingDialog.dismiss();
        errorMessage = ErrorMessages.getServiceErrorMessage(callback.searchDialog.context, error.getNumber(), errorMessage);
        callback.searchDialog.noResultText.setText(errorMessage);
        callback.searchDialog.noResultText.setVisibility(View.VISIBLE);
        callback.searchDialog.resultLayout.setVisibility(View.VISIBLE);
        callback.searchDialog.historyList.setVisibility(View.GONE);
        callback.searchDialog.resultList.setVisibility(View.GONE);
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString response) {
        try {
            callback.searchDialog.loadingDialog.dismiss();
            InterfaceProto.SearchUserRsp ret = InterfaceProto.SearchUserRsp.parseFrom(response);
            // The dialog's existing list is cleared and refilled rather than replaced, so code
            // holding that list sees the new results.
            callback.searchDialog.users.clear();
            callback.searchDialog.users.addAll(ret.getUserList());

            // For an empty reply, search_no is formatted with the keyword and shown in place of
            // the list.
            if (ret.getUserList().size() == 0) {
                callback.searchDialog.noResultText.setText(callback.searchDialog.context.getString(R.string.search_no, callback.searchDialog.keyword));
                callback.searchDialog.noResultText.setVisibility(View.VISIBLE);
                callback.searchDialog.resultLayout.setVisibility(View.VISIBLE);
                callback.searchDialog.historyList.setVisibility(View.GONE);
                callback.searchDialog.resultList.setVisibility(View.GONE);
            } else {
                callback.searchDialog.resultAdapter.notifyDataSetChanged();
                callback.searchDialog.resultLayout.setVisibility(View.VISIBLE);
                callback.searchDialog.noResultText.setVisibility(View.GONE);
                callback.searchDialog.resultList.setVisibility(View.VISIBLE);
            }
        } catch (InvalidProtocolBufferException e) {
            // A reply that fails to parse is only printed; the loading dialog is already dismissed
            // and the views keep their previous state.
            e.printStackTrace();
        }
    }
}
