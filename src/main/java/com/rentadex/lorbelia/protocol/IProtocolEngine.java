/*
 * Receives each finished request: its id, a status code, and the parsed response or null.
 */
package com.rentadex.lorbelia.protocol;

import com.lorbelia.protocol.InterfaceProto.AppResponse;

public interface IProtocolEngine {
	public void onResponse(int reqId, int code, AppResponse response);
}
