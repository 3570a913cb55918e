/*
 * Handles the reply carrying recommended users. An error shows a toast. A parsed reply replaces
 * the activity's user list with the returned users and hands the list to the adapter for
 * redrawing. A reply that fails to parse is only printed, and the list stays as it was.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto.SimpleUser;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.GetRecommendUserRsp;

import java.util.ArrayList;

class RecommendUsersCallback implements ResponseHandler.ResponseListener {

  final RecommendActivity.MyUserCbk owner;

  RecommendUsersCallback(RecommendActivity.MyUserCbk owner) {
    this.owner = owner;
  }
  
  @Override
  public void onError(APP_ERROR_CODE errCode, String errMessage, com.google.protobuf.ByteString message) {
    String msg = ErrorMessages.getServiceErrorMessage(owner.activity, errCode.getNumber(), errMessage);
    ToastBuilder.createWithText(owner.activity, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onComplete(com.google.protobuf.ByteString message) {
    try {
      GetRecommendUserRsp rsp = GetRecommendUserRsp.parseFrom(message);
      // The list is created on first use and cleared before it is filled. Each reply therefore
      // shows only its own users, without duplicates left from an earlier reply.
      if (owner.activity.userList == null) {
        owner.activity.userList = new ArrayList<SimpleUser>();
      }
      
      owner.activity.userList.clear();
      owner.activity.userList.addAll(rsp.getUserInfoListList());
      owner.activity.userAdapter.setList(owner.activity.userList);
      owner.activity.userAdapter.notifyDataSetChanged();
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }
  }

}
