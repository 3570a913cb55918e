/*
 * Checks one round trip through RequestBuilder. buildAppRequest wraps request items and an id into
 * an AppRequest whose bytes parse back to the same items, in order and with their payloads, with
 * version 1 and the android platform in its head. extractResponseItems unpacks a parsed
 * AppResponse and stores the session id and GUID from its head in AccountManager and AppConfig.
 * Both halves share that stored session state, so the test also checks that the next request
 * carries it and that a reply without a head leaves it as it was.
 */
package com.rentadex.lorbelia.engine;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.utils.AppConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server exchange: the request the server receives, and what the client takes from its reply.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {

    @Test
    public void aBatchGoesOutInOrderAndTheReplyHeadBecomesTheSession() throws Exception {
        // The splash item carries a last CRC of 5, which is checked again after the request has
        // been serialized and parsed.
        InterfaceProto.RequestItem splash = item(CMDProto.APP_COMMAND.GetSplash,
                InterfaceProto.GetSplashReq.newBuilder().setLastCrc(5L).build().toByteString());
        InterfaceProto.RequestItem ads = item(CMDProto.APP_COMMAND.GetADList, ByteString.EMPTY);

        // Going through toByteArray and parseFrom checks what actually reaches the wire, not the
        // builder's in-memory object.
        InterfaceProto.AppRequest sent = InterfaceProto.AppRequest.parseFrom(
                RequestBuilder.buildAppRequest(Arrays.asList(splash, ads), 7).toByteArray());
        assertEquals(7, sent.getRequestId());
        assertEquals(1, sent.getVersion());
        assertEquals(Arrays.asList(splash, ads), sent.getReqsList());
        assertEquals(5L, InterfaceProto.GetSplashReq.parseFrom(sent.getReqs(0).getData()).getLastCrc());
        assertEquals("android", sent.getHead().getTerminal().getPlatform());

        // A reply with id 7: the first item holds only a binary body, the second only an error, in
        // that order.
        InterfaceProto.AppResponse reply = InterfaceProto.AppResponse.newBuilder()
                .setRequestId(7)
                .setHead(InterfaceProto.RspHead.newBuilder().setSID("sid-1").setGUID("guid-1"))
                .addRsps(InterfaceProto.ResponseItem.newBuilder().setBinBody(ByteString.copyFromUtf8("splash")))
                .addRsps(InterfaceProto.ResponseItem.newBuilder()
                        .setErr(InterfaceProto.AppError.newBuilder()
                                .setErrorCode(ErrProto.APP_ERROR_CODE.AEC_FEED_NOT_EXIST).setMsg("gone")))
                .build();
        List<InterfaceProto.ResponseItem> items = RequestBuilder.extractResponseItems(
                InterfaceProto.AppResponse.parseFrom(reply.toByteArray()));
        assertEquals(reply.getRspsList(), items);
        // An item without an error reads as a success.
        assertEquals(ErrProto.APP_ERROR_CODE.AEC_SUCCESS, items.get(0).getErr().getErrorCode());
        // The second item's error is read by its wire number rather than by the enum constant.
        assertEquals(1505, items.get(1).getErr().getErrorCode().getNumber());
        assertEquals("sid-1", AccountManager.getInstance().getSid());
        assertEquals("guid-1", AppConfig.getGuid());

        // The next request carries them, and a reply head without them keeps them.
        InterfaceProto.ReqHead next = RequestBuilder.buildAppRequest(Collections.singletonList(ads), 8).getHead();
        assertEquals("sid-1", next.getSID());
        assertEquals("guid-1", next.getGUID());
        // A reply with no head must leave the stored session id and GUID unchanged.
        RequestBuilder.extractResponseItems(InterfaceProto.AppResponse.newBuilder().setRequestId(8).build());
        assertEquals("sid-1", AccountManager.getInstance().getSid());
        assertEquals("guid-1", AppConfig.getGuid());
    }

    /**
     * Every item gets type 1; only the command and the payload bytes differ.
     */
    private static InterfaceProto.RequestItem item(CMDProto.APP_COMMAND command, ByteString data) {
        return InterfaceProto.RequestItem.newBuilder().setCommand(command).setType(1).setData(data).build();
    }
}
