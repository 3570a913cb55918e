/*
 * Routes one ResponseItem to a listener. A success error code yields onComplete with the binary
 * body, and any other code yields onError with the code, message and that same body. With a null
 * listener the result is dropped.
 */
package com.rentadex.lorbelia.protocol;

import com.google.protobuf.ByteString;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.AppError;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

public class ResponseEngine {
	
	private OnResponseListener listener;
	
	public interface OnResponseListener {
		public void onComplete(ByteString json);
		public void onError(APP_ERROR_CODE code, String reason, ByteString json);
	}
	
	public ResponseEngine(OnResponseListener listener) {
		this.listener = listener;
	}
	
	public void dispatchResponse(ResponseItem response) {
		// The response must not be null; its err block decides which listener method runs.
		AppError error = response.getErr();
		ByteString json = response.getBinBody();
		
		if (error.getErrorCode() == APP_ERROR_CODE.AEC_SUCCESS) {
			if (listener != null) {
				listener.onComplete(json);
			}
		} else {
			if (listener != null) {
				listener.onError(error.getErrorCode(), error.getMsg(), json);
			}
		}
		
	}
	
}
