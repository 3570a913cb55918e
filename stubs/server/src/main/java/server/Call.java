// Part of the stand-in for the app's server: what a command handler is given for one request item.
package server;

import com.google.protobuf.ByteString;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

public class Call {

    public final Store store;
    /** The request head (GUID, SID, terminal) of the AppRequest. */
    public final InterfaceProto.ReqHead head;
    /** The reply head: a command that starts a session sets its SID here. */
    public final InterfaceProto.RspHead.Builder replyHead;
    /** The logged-in user of the request's SID, or null. A login replaces it. */
    public Store.User user;
    /** The item's serialized request. */
    public ByteString data;
    /** This server's address as the app reached it, e.g. http://127.0.0.1:8080. */
    public final String baseUrl;
    /** The location the request carries (AppRequest.clientExtra). */
    public CommonDataProto.LbsData lbs = CommonDataProto.LbsData.getDefaultInstance();

    public Call(Store store, InterfaceProto.ReqHead head, InterfaceProto.RspHead.Builder replyHead,
            Store.User user, String baseUrl) {
        this.store = store;
        this.head = head;
        this.replyHead = replyHead;
        this.user = user;
        this.baseUrl = baseUrl;
    }
}
