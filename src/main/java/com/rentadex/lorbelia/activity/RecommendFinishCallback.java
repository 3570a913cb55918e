/*
 * Handles the reply to the final request on the recommend screen. An error only shows a toast and
 * leaves the screen open. Success closes the screen, and when openHomeOnFinish is set it first
 * asks the application to finish all activities and then starts the home tab.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.widget.Toast;

import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;

class RecommendFinishCallback implements ResponseHandler.ResponseListener {

  final RecommendActivity.MyUserCbk owner;
  
  RecommendFinishCallback(RecommendActivity.MyUserCbk owner) {
    this.owner = owner;
  }
  
  @Override
  public void onError(APP_ERROR_CODE errCode, String errMessage, com.google.protobuf.ByteString message) {
    String msg = ErrorMessages.getServiceErrorMessage(owner.activity, errCode.getNumber(), errMessage);
    ToastBuilder.createWithText(owner.activity, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onComplete(com.google.protobuf.ByteString message) {
    if (owner.activity.openHomeOnFinish) {
      // Activities are finished before the home tab starts, so the new screen is not closed by
      // that call. This activity's own finish below runs in both cases.
      BaseApplication.getInstance().finishAllActivities();
      Intent intent = new Intent(owner.activity, HomeTabActivity.class);
      owner.activity.startActivity(intent);
    }
    owner.activity.finish();
  }

}
