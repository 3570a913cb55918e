/*
 * Sends splash and area-info requests and routes ping, splash and area-info results to
 * SystemCallback listeners. Requests are built as in StoryEngine, through newRequestItem and
 * sendRequest. Results go through dispatchOnMainThread rather than notifyCallbacks, with the
 * request's command choosing the callback.
 */
package com.rentadex.lorbelia.protocol;

import com.google.protobuf.ByteString;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto.GetSplashReq;
import com.lorbelia.protocol.InterfaceProto.RequestItem;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

public class SystemEngine extends BaseEngine<SystemCallback> implements
        ISystemEngine
{

    @Override
    public void getSetting()
    {
    }

    public void getSplash(long splashId)
    {
        GetSplashReq.Builder builder = GetSplashReq.newBuilder();
        // splashId is sent unchanged, and the reply goes to onSplash or onSplashFail.
        builder.setSplashId(splashId);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetSplash));
    }

    @Override
    protected void onItemResponse(int index, final RequestItem request,
            final ResponseItem response)
    {
        // Ping success reaches onPing without the ResponseItem, while splash and area info pass it
        // on. A command with no branch invokes nothing.
        dispatchOnMainThread(new CallbackHelper.Caller<SystemCallback>()
        {
            @Override
            public void call(SystemCallback c)
            {
                if (request.getCommand() == CMDProto.APP_COMMAND.Ping)
                {
                    c.onPing();
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetSplash)
                {
                    c.onSplash(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetAreaInfo)
                {
                    c.onAreaInfo(response);
                }
            }
        });
    }

    @Override
    protected void onItemError(int index, final int errorCode,
            final RequestItem request, final ResponseItem response)
    {
        // Only the error code is forwarded, through the Fail method that matches the request's
        // command.
        dispatchOnMainThread(new CallbackHelper.Caller<SystemCallback>()
        {
            @Override
            public void call(SystemCallback c)
            {
                if (request.getCommand() == CMDProto.APP_COMMAND.Ping)
                {
                    c.onPingFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetSplash)
                {
                    c.onSplashFail(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetAreaInfo)
                {
                    c.onAreaInfoFail(errorCode);
                }
            }
        });
    }

	@Override
	public void getAreaInfo() {
		// GetAreaInfo takes no parameters, so ByteString.EMPTY is sent as the payload instead of a
		// built message.
		sendRequest(newRequestItem(ByteString.EMPTY, 1,
                CMDProto.APP_COMMAND.GetAreaInfo));
	}
}
