/*
 * Sends protobuf requests for engine subclasses and routes the replies back to them item by item.
 * sendRequest, sendRequestWithId and sendRequests all end in enqueueRequests. That method wraps
 * the items in one AppRequest, queues it on the shared Volley queue and records a RequestContext
 * under the request id. When ProtocolRequest calls onResponse, the context is removed from the map
 * and the reply is split into onItemResponse or onItemError calls, one for each sent item, which
 * subclasses override. A not-logged-in error code instead opens the login screen and logs the
 * account out.
 */
package com.rentadex.lorbelia.protocol;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.rentadex.lorbelia.activity.LoginActivity;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.RequestManager;
import com.rentadex.lorbelia.app.ThreadManager;
import com.rentadex.lorbelia.utils.CommonUtil;
import com.rentadex.lorbelia.utils.Global;
import com.lorbelia.protocol.CMDProto.APP_COMMAND;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.AppError;
import com.lorbelia.protocol.InterfaceProto.AppRequest;
import com.lorbelia.protocol.InterfaceProto.AppResponse;
import com.lorbelia.protocol.InterfaceProto.RequestItem;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseModuleEngine implements IProtocolEngine {
    /**
     * Pending requests keyed by request id; an entry lives from enqueueRequests until onResponse
     * removes it.
     */
    private Map<Integer, RequestContext> requestContexts = new ConcurrentHashMap<Integer, RequestContext>();

    protected int sendRequest(final RequestItem requestItem) {
        // A null item returns -1 and nothing is sent.
        if (requestItem == null)
            return -1;
        return sendRequestWithId(getUniqueId(), requestItem);
    }

    protected int sendRequestWithId(final int requestId, final RequestItem requestItem) {
        if (requestItem == null)
            return -1;
        return enqueueRequests(requestId, toSingletonList(requestItem), false);
    }

    protected int sendRequests(final int requestId, final List<RequestItem> items) {
        // A null or empty list returns -1; otherwise the items go out as one batch, answered
        // through onBatchResponse.
        if (items == null || items.size() == 0)
            return -1;
        return enqueueRequests(requestId, items, true);
    }

    protected int enqueueRequests(int requestId, final List<RequestItem> items,
                                  final boolean batch) {

        // Zero or negative ids are replaced by a fresh unique id, so sendRequestWithId(0, item)
        // still gets a usable key.
        if (requestId <= 0) {
            requestId = CommonUtil.getUniqueId();
        }

        final RequestContext ctx = new RequestContext();
        ctx.batch = batch;
        ctx.requestId = requestId;
        ctx.items = items;

        AppRequest appRequest = ProtocolPackageTool.buildAppRequest(items, requestId);
        ProtocolRequest pr = new ProtocolRequest(Global.getCommonUrl(), this, appRequest,
                requestId);
        RequestManager.getRequestQueue().add(pr);
        // The context is stored under the same id the AppRequest carries, which is the key
        // onResponse looks up.
        requestContexts.put(requestId, ctx);

        return requestId;
    }

    /**
     * The seq argument is stored in the item's type field; body and command are copied in as
     * given.
     */
    protected RequestItem newRequestItem(ByteString body, int seq, APP_COMMAND cmd) {
        RequestItem.Builder item = RequestItem.newBuilder();
        item.setData(body);
        item.setType(seq);
        item.setCommand(cmd);

        return item.build();
    }

    protected int getUniqueId() {
        return CommonUtil.getUniqueId();
    }

    @Override
    public void onResponse(int requestId, int code, AppResponse response) {
        // The error check on the response runs before the context lookup; a null response, as sent
        // by deliverError, skips it.
        if (response != null) {
            AppError error = response.getErrInfo();
            if (error.getErrorCode() == APP_ERROR_CODE.AEC_UNLOGIN) {

                Intent intent = new Intent();
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(BaseApplication.getContext(), LoginActivity.class);
                BaseApplication.getContext().startActivity(intent);
                AccountManager.getInstance().logout();
                // Returning here leaves the context in the map and fires no item callback for this
                // request.
                return;
            } else if (error.getErrorCode() != APP_ERROR_CODE.AEC_SUCCESS) {
                // Other failures only show a toast in dev builds; dispatch still continues below.
                showError(error);
            }
        }

        RequestContext ctx = requestContexts.remove(requestId);
        // No context means the id is unknown or already answered, so nothing is dispatched.
        if (ctx == null)
            return;

        if (ctx.batch) {
            onBatchResponse(requestId, code, ctx.items, response);
        } else {
            RequestItem item = ctx.items.get(0);
            // Also stores any GUID and session id carried in the response head.
            List<ResponseItem> resItems = ProtocolPackageTool.extractResponseItems(response);

            if (code == 0) {
                // Success with no response items is reported as error -804; for example, code 0
                // with an empty rsps list gives onItemError(id, -804, item, null).
                if (resItems == null || resItems.isEmpty()) {
                    onItemError(requestId, -804, item, null);
                } else {
                    onItemResponse(requestId, item, resItems.get(0));
                }
            } else {
                // Transport failures pass on the code from ProtocolRequest: an HTTP status or
                // -800.
                onItemError(requestId, code, item, null);
            }
        }
    }

    /**
     * Builds a one-element mutable list; a null item gives null.
     */
    private List<RequestItem> toSingletonList(RequestItem item) {
        if (item == null)
            return null;
        else {
            List<RequestItem> items = new ArrayList<RequestItem>();
            items.add(item);
            return items;
        }
    }

    /**
     * Default does nothing; subclasses override it to handle one item's reply. resItem may be null
     * in batch dispatch.
     */
    protected void onItemResponse(int requestId, RequestItem item, ResponseItem resItem) {
    }

    protected void onItemError(int requestId, int error, RequestItem item, ResponseItem resItem) {
    }

    /**
     * Batch replies skip extractResponseItems, so the head's GUID and session id are not read
     * here; code 0 with a null response fans -804 out to every item.
     */
    protected void onBatchResponse(int requestId, int code, List<RequestItem> items,
                                   AppResponse response) {
        if (code == 0) {
            if (response == null) {
                dispatchItemErrors(requestId, -804, items, null);
            } else {
                dispatchItemResponses(requestId, items, response.getRspsList());
            }
        } else {
            dispatchItemErrors(requestId, code, items, null);
        }
    }

    protected void dispatchItemResponses(int requestId, List<RequestItem> items,
                                         List<ResponseItem> resItems) {
        // Pairs items and response items by position: with three items and two responses, the
        // third item gets onItemResponse with null.
        for (int i = 0; i < items.size(); i++) {
            RequestItem item = items.get(i);
            ResponseItem resItem = (resItems.size() > i) ? resItems.get(i) : null;
            onItemResponse(requestId, item, resItem);
        }
    }

    protected void dispatchItemErrors(int requestId, int error, List<RequestItem> items,
                                      List<ResponseItem> resItems) {
        // response items are unknown here, so null is passed for each
        for (int i = 0; i < items.size(); i++) {
            onItemError(requestId, error, items.get(i), null);
        }
    }

    /**
     * Per-request bookkeeping: the batch flag picks the dispatch path, and items keep their
     * sending order so responses can be paired by index.
     */
    private class RequestContext {
        public int requestId;
        public boolean batch;
        public List<RequestItem> items;
    }

    private void showError(final AppError error) {
        // Toasts only in dev builds, posted to the main thread because a Toast needs a looper
        // thread; the text reads like "ret: 3| msg: denied".
        if (Global.isDev() && error != null) {
            ThreadManager.getMainThreadHandler().post(new Runnable() {

                @Override
                public void run() {
                    String ret = "ret: " + error.getErrorCode().getNumber();
                    String msg = "| msg: " + error.getMsg();
                    String text = ret + msg;
                    Context ctx = BaseApplication.getContext();
                    Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
                }

            });
        }
    }

}
