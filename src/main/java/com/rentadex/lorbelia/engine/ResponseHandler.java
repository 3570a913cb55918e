/*
 * Splits one ResponseItem by its error code. AEC_SUCCESS passes the binary body to onComplete; any
 * other code passes the code, the server message and the same body to onError. With no callback,
 * the item is dropped.
 */
package com.rentadex.lorbelia.engine;

import com.google.protobuf.ByteString;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

/**
 * 用于单个ResponseItem的处理
 * 
 */
public class ResponseHandler {
  
  private ResponseListener callback;
  
  public ResponseHandler(ResponseListener listener) {
    this.callback = listener;
  }
  
  public void handleResponseItem(InterfaceProto.ResponseItem item) {
    InterfaceProto.AppError appError = item.getErr();
    if (appError.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
      if (callback != null) {
        ByteString body = item.getBinBody();
        callback.onComplete(body);
      }
    } else {
      if (callback != null) {
        ByteString body = item.getBinBody();
        callback.onError(appError.getErrorCode(), appError.getMsg(), body);
      }
    }
  }
  
  /**
   * Exactly one of the two methods runs per handled item.
   */
  public interface ResponseListener {
    void onError(ErrProto.APP_ERROR_CODE code, String errorMessage, ByteString extra_info);
    void onComplete(ByteString response);
  }

}
