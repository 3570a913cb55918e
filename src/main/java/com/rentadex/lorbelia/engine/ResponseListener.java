/*
 * Implemented by BaseModuleEngine. It gets the request id, a transport error code (0 means
 * success) and the response, which may be null.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.InterfaceProto;

/**
 * 网络请求响应监听接口
 *
 * <p>用于{@link ProtocolRequest}在请求完成后通过回调方式
 * 通知请求结果
 */
public interface ResponseListener {
    void onResponse(int requestId, int errorCode, InterfaceProto.AppResponse response);
}
