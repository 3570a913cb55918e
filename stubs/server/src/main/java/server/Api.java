// Part of the stand-in for the app's server: the protocol endpoint (AppConfig.getCommonApiUrl()).
// Takes a POST of InterfaceProto.AppRequest as engine/ProtocolRequest sends it and answers an
// AppResponse that echoes requestId, with one ResponseItem per request item, in order, each from
// the command's handler. Gzips the reply (and says so in Kaopu-Encoding) when the request asks.
package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorbelia.protocol.CMDProto.APP_COMMAND;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import server.commands.AddFeeds;
import server.commands.AddOrEditUserAddr;
import server.commands.BindMP;
import server.commands.BindMPNew;
import server.commands.BindPhone;
import server.commands.DelFeeds;
import server.commands.DelPet;
import server.commands.DelUserAddr;
import server.commands.ExchangeCoupon;
import server.commands.FeedShare;
import server.commands.FeedbackReport;
import server.commands.FeedsPraise;
import server.commands.FeedsReply;
import server.commands.FeedsReplyDel;
import server.commands.FeedsReport;
import server.commands.Following;
import server.commands.FollowingList;
import server.commands.GetADList;
import server.commands.GetAreaInfo;
import server.commands.GetCouponList;
import server.commands.GetDoorOrderList;
import server.commands.GetFeedsById;
import server.commands.GetFeedsList;
import server.commands.GetFeedsListByUserId;
import server.commands.GetFollowerList;
import server.commands.GetFollowingList;
import server.commands.GetMPInfo;
import server.commands.GetMPScanHistory;
import server.commands.GetNearUserList;
import server.commands.GetNearWalkDogUserList;
import server.commands.GetPetById;
import server.commands.GetPetCheckReport;
import server.commands.GetPetExamineDetail;
import server.commands.GetPetExamineRegionProblemDetail;
import server.commands.GetPraiseListByFeedsId;
import server.commands.GetRecommendUserList;
import server.commands.GetReplyListByFeedsId;
import server.commands.GetSMSCode;
import server.commands.GetServiceDesc;
import server.commands.GetSimpleUserInfoList;
import server.commands.GetSplash;
import server.commands.GetSubjectFeedsList;
import server.commands.GetSubjectList;
import server.commands.GetUserAddrList;
import server.commands.GetHomePageItem;
import server.commands.GetUserProfile;
import server.commands.IMToken;
import server.commands.Login;
import server.commands.Ping;
import server.commands.PublishWalkDog;
import server.commands.ScanMP;
import server.commands.SearchUser;
import server.commands.SetDefaultUserAddr;
import server.commands.ShareUser;
import server.commands.StatReport;
import server.commands.UnbindMP;
import server.commands.UpdatePetInfo;
import server.commands.UpdateUserProfile;

/**
 * Answers the app's protocol endpoint: one instance serves every exchange, keeping a fixed table
 * of handlers and a single shared store. handle checks the method, parses the body, runs answer
 * and saves while holding the store's lock, then sends the result, gzipped when asked.
 */
public class Api implements HttpHandler {

    /**
     * Shared by every exchange; handle runs answer and save while holding this object's monitor,
     * so handlers never run against it concurrently.
     */
    private final Store store;
    /**
     * Filled once in the constructor and only read afterwards. Each handler instance is reused for
     * all requests, so per-item state reaches it through Call. A command missing from the table
     * gets an AEC_ERR_1 item; the rest of the request still runs.
     */
    private final Map<APP_COMMAND, Command> commands = new EnumMap<>(APP_COMMAND.class);

    /**
     * A new command needs both its Command subclass and a put here; a second put for the same key
     * replaces the first.
     */
    public Api(Store store) throws IOException {
        this.store = store;
        commands.put(APP_COMMAND.Ping, new Ping());
        commands.put(APP_COMMAND.GetSplash, new GetSplash());
        commands.put(APP_COMMAND.GetADList, new GetADList());
        commands.put(APP_COMMAND.GetAreaInfo, new GetAreaInfo());
        commands.put(APP_COMMAND.StatReport, new StatReport());
        commands.put(APP_COMMAND.GetSMSCode, new GetSMSCode());
        commands.put(APP_COMMAND.Login, new Login());
        commands.put(APP_COMMAND.BindPhone, new BindPhone());
        commands.put(APP_COMMAND.GetUserProfile, new GetUserProfile());
        commands.put(APP_COMMAND.GetHomePageItem, new GetHomePageItem());
        commands.put(APP_COMMAND.IMToken, new IMToken());
        commands.put(APP_COMMAND.FeedbackReport, new FeedbackReport());
        commands.put(APP_COMMAND.Following, new Following());
        commands.put(APP_COMMAND.FollowingList, new FollowingList());
        commands.put(APP_COMMAND.GetFollowerList, new GetFollowerList());
        commands.put(APP_COMMAND.GetFollowingList, new GetFollowingList());
        commands.put(APP_COMMAND.GetRecommendUserList, new GetRecommendUserList());
        commands.put(APP_COMMAND.SearchUser, new SearchUser());
        commands.put(APP_COMMAND.GetSimpleUserInfoList, new GetSimpleUserInfoList());
        commands.put(APP_COMMAND.ShareUser, new ShareUser());
        commands.put(APP_COMMAND.UpdateUserProfile, new UpdateUserProfile());
        commands.put(APP_COMMAND.GetMPInfo, new GetMPInfo());
        commands.put(APP_COMMAND.ScanMP, new ScanMP());
        commands.put(APP_COMMAND.BindMP, new BindMP());
        commands.put(APP_COMMAND.BindMPNew, new BindMPNew());
        commands.put(APP_COMMAND.UnbindMP, new UnbindMP());
        commands.put(APP_COMMAND.GetMPScanHistory, new GetMPScanHistory());
        commands.put(APP_COMMAND.GetSubjectList, new GetSubjectList());
        commands.put(APP_COMMAND.GetFeedsList, new GetFeedsList());
        commands.put(APP_COMMAND.GetFeedsById, new GetFeedsById());
        commands.put(APP_COMMAND.GetFeedsListByUserId, new GetFeedsListByUserId());
        commands.put(APP_COMMAND.GetReplyListByFeedsId, new GetReplyListByFeedsId());
        commands.put(APP_COMMAND.GetPraiseListByFeedsId, new GetPraiseListByFeedsId());
        commands.put(APP_COMMAND.FeedsPraise, new FeedsPraise());
        commands.put(APP_COMMAND.FeedsReply, new FeedsReply());
        commands.put(APP_COMMAND.FeedsReplyDel, new FeedsReplyDel());
        commands.put(APP_COMMAND.DelFeeds, new DelFeeds());
        commands.put(APP_COMMAND.FeedsReport, new FeedsReport());
        commands.put(APP_COMMAND.FeedShare, new FeedShare());
        commands.put(APP_COMMAND.AddFeeds, new AddFeeds());
        commands.put(APP_COMMAND.GetSubjectFeedsList, new GetSubjectFeedsList());
        commands.put(APP_COMMAND.GetUserAddrList, new GetUserAddrList());
        commands.put(APP_COMMAND.AddOrEditUserAddr, new AddOrEditUserAddr());
        commands.put(APP_COMMAND.SetDefaultUserAddr, new SetDefaultUserAddr());
        commands.put(APP_COMMAND.DelUserAddr, new DelUserAddr());
        commands.put(APP_COMMAND.GetPetCheckReport, new GetPetCheckReport());
        commands.put(APP_COMMAND.GetPetExamineDetail, new GetPetExamineDetail());
        commands.put(APP_COMMAND.GetPetExamineRegionProblemDetail, new GetPetExamineRegionProblemDetail());
        commands.put(APP_COMMAND.GetServiceDesc, new GetServiceDesc());
        commands.put(APP_COMMAND.ExchangeCoupon, new ExchangeCoupon());
        commands.put(APP_COMMAND.GetCouponList, new GetCouponList());
        commands.put(APP_COMMAND.GetDoorOrderList, new GetDoorOrderList());
        commands.put(APP_COMMAND.UpdatePetInfo, new UpdatePetInfo());
        commands.put(APP_COMMAND.GetPetById, new GetPetById());
        commands.put(APP_COMMAND.DelPet, new DelPet());
        commands.put(APP_COMMAND.PublishWalkDog, new PublishWalkDog());
        commands.put(APP_COMMAND.GetNearWalkDogUserList, new GetNearWalkDogUserList());
        commands.put(APP_COMMAND.GetNearUserList, new GetNearUserList());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            // Any other method gets a plain-text 405; nothing is parsed, run or saved.
            if (!"POST".equals(exchange.getRequestMethod())) {
                Http.sendText(exchange, 405, "POST an AppRequest");
                return;
            }
            InterfaceProto.AppRequest request;
            // An empty body parses as a default AppRequest (protobuf's rule), which yields a
            // response with no items. Undecodable bytes get a 400 and leave the store untouched.
            try {
                request = InterfaceProto.AppRequest.parseFrom(exchange.getRequestBody().readAllBytes());
            } catch (InvalidProtocolBufferException e) {
                Http.sendText(exchange, 400, "not an AppRequest: " + e.getMessage());
                return;
            }
            byte[] body;
            // Running the commands and saving share one lock, so two requests cannot interleave
            // their changes or save a half-updated store. The store is saved after every parsed
            // request, even if it only read data or every item failed.
            synchronized (store) {
                body = answer(request, Http.baseUrl(exchange)).toByteArray();
                store.save();
            }
            // The header name and the value GZIP are matched case-insensitively. Compression
            // happens after the lock is released, and the response header tells the client to
            // gunzip the body.
            if ("GZIP".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Kaopu-Encoding"))) {
                body = Http.gzip(body);
                exchange.getResponseHeaders().set("Kaopu-Encoding", "GZIP");
            }
            Http.send(exchange, 200, "application/octet-stream", body);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds the whole AppResponse without touching HTTP, so it can run on its own; the caller
     * must hold the store's lock and save afterwards.
     */
    InterfaceProto.AppResponse answer(InterfaceProto.AppRequest request, String baseUrl) {
        InterfaceProto.ReqHead head = request.getHead();
        InterfaceProto.RspHead.Builder replyHead = InterfaceProto.RspHead.newBuilder();
        // A GUID is issued only when the client sent none; an existing one is not echoed back in
        // the reply head.
        if (head.getGUID().isEmpty()) {
            replyHead.setGUID(store.newGuid());
        }
        // The user is looked up once from the SID, but a login item may replace call.user. Later
        // items in the same request then see that user, so [Login, GetUserProfile] works in one
        // request while the reverse order fails the profile item.
        Call call = new Call(store, head, replyHead, store.userBySession(head.getSID()), baseUrl);
        // Set once; every item of the request sees the same location.
        call.lbs = request.getClientExtra();
        // The top-level code turns to AEC_UNLOGIN if any item was refused for lack of login. Every
        // other failure shows only in that item's own error.
        APP_ERROR_CODE result = APP_ERROR_CODE.AEC_SUCCESS;
        InterfaceProto.AppResponse.Builder response = InterfaceProto.AppResponse.newBuilder()
                .setRequestId(request.getRequestId());
        StringBuilder log = new StringBuilder("request ").append(request.getRequestId());
        for (InterfaceProto.RequestItem item : request.getReqsList()) {
            Command command = commands.get(item.getCommand());
            InterfaceProto.ResponseItem reply;
            if (command == null) {
                reply = Command.fail(APP_ERROR_CODE.AEC_ERR_1, "This server does not answer " + item.getCommand());
            } else if (command.needsLogin() && call.user == null) {
                reply = Command.fail(APP_ERROR_CODE.AEC_UNLOGIN, "Please log in");
                result = APP_ERROR_CODE.AEC_UNLOGIN;
            } else {
                // Overwritten for each item because one Call serves the whole request.
                call.data = item.getData();
                try {
                    // Any exception becomes an AEC_ERR_1 item carrying e.toString(), and the next
                    // items still run. Changes the handler made before throwing remain and are
                    // saved with the rest.
                    reply = command.run(call);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = Command.fail(APP_ERROR_CODE.AEC_ERR_1, e.toString());
                }
            }
            // Replies are added one per request item in the same order, so the client matches them
            // by position.
            response.addRsps(reply);
            // Adds "Command=CODE" for each item, e.g. "request 7 Login=AEC_SUCCESS
            // GetUserProfile=AEC_SUCCESS".
            log.append(' ').append(item.getCommand()).append('=').append(reply.getErr().getErrorCode());
        }
        if (call.user != null) {
            // This is the user after all items ran, so after a login it shows the newly logged-in
            // user.
            log.append(" (user ").append(call.user.id).append(')');
        }
        System.out.println(log);
        // The head carries any GUID set above and any SID a session-starting command put into
        // replyHead.
        return response
                .setErrInfo(InterfaceProto.AppError.newBuilder().setErrorCode(result))
                .setHead(replyHead)
                .build();
    }
}
