/*
 * Sends protobuf request items to the common API through the default Volley queue and routes each
 * reply to per-item hooks that subclasses override. The three send methods all lead to
 * sendRequests. It builds an AppRequest, queues a ProtocolRequest that reports back to this
 * engine, and records the request in pending under its id. onResponse takes that record back out,
 * reports interface stats, and calls onItemSuccess or onItemFail for single requests. For batches
 * it calls onBatchResponse. A not-logged-in reply stops all of this and switches the app to
 * LoginActivity.
 */
package com.rentadex.lorbelia.engine;

import android.content.Intent;

import com.google.protobuf.ByteString;
import com.rentadex.lorbelia.activity.LoginActivity;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.VolleyQueues;
import com.rentadex.lorbelia.stat.InterfaceStatManager;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.CommonUtils;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.StatProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块引擎基类，统一管理请求发送、响应分发以及待定请求缓存
 */
public abstract class BaseModuleEngine implements ResponseListener {

    /**
     * Maps each request id to its PendingRequest. sendRequests adds the entry and onResponse
     * removes it. A second response for the same id finds no record and triggers no hooks.
     * ConcurrentHashMap lets the put and the remove run without extra locking.
     */
    private Map<Integer, PendingRequest> pending = new ConcurrentHashMap<>();

    protected int sendRequest(InterfaceProto.RequestItem item) {
        // A null item sends nothing and returns -1. Otherwise a fresh id comes from nextRequestId.
        return item == null ? -1 : sendRequestById(this.nextRequestId(), item);
    }

    protected int sendRequestById(int requestId, InterfaceProto.RequestItem item) {
        return item == null ? -1 : this.sendRequests(requestId, this.wrapInList(item), false);
    }

    protected int sendBatchRequest(int requestId, List<InterfaceProto.RequestItem> items) {
        // A null or empty list sends nothing and returns -1. The batch flag makes onResponse route
        // the reply through onBatchResponse instead of the single-item path.
        return items != null && items.size() != 0 ? this.sendRequests(requestId, items, true) : -1;
    }

    protected int sendRequests(int requestId, List<InterfaceProto.RequestItem> items, boolean batch) {
        // Any id of zero or less is replaced with CommonUtils.nextId(), so the return value is the
        // id actually used and later seen in onResponse.
        if (requestId <= 0) {
            requestId = CommonUtils.nextId();
        }
        PendingRequest record = new PendingRequest();
        record.batch = batch;
        record.requestId = requestId;
        record.items = items;
        InterfaceProto.AppRequest appRequest = RequestBuilder.buildAppRequest(items, requestId);
        // The engine passes itself as the ResponseListener, so the finished request comes back to
        // onResponse with this same requestId.
        ProtocolRequest task = new ProtocolRequest(AppConfig.getCommonApiUrl(), this, appRequest, requestId);
        VolleyQueues.getDefaultQueue().add(task);
        // The task is kept on the record so reportStat can read its cost time when the response
        // arrives.
        record.task = task;
        this.pending.put(requestId, record);
        return requestId;
    }

    protected InterfaceProto.RequestItem buildRequestItem(ByteString data, int type, CMDProto.APP_COMMAND command) {
        InterfaceProto.RequestItem.Builder builder = InterfaceProto.RequestItem.newBuilder();
        builder.setData(data);
        builder.setType(type);
        builder.setCommand(command);
        return builder.build();
    }

    protected int nextRequestId() {
        return CommonUtils.nextId();
    }

    @Override
    public void onResponse(int requestId, int errorCode, InterfaceProto.AppResponse response) {
        if(response!=null) {
            InterfaceProto.AppError appErr = response.getErrInfo();
            // 集中处理未登录错误码
            if (appErr.getErrorCode() == ErrProto.APP_ERROR_CODE.AEC_UNLOGIN) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(BaseApplication.getContext(), LoginActivity.class);
                BaseApplication.getContext().startActivity(intent);
                BaseApplication.getInstance().finishAllActivities();
                return;
            }
            // Any other non-success code only shows a debug toast. Dispatch continues, and the
            // hooks still decide the outcome from errorCode and the returned items.
            if (appErr.getErrorCode() != ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
                showError(appErr);
            }
        }
        // This call stores any GUID and SID from the reply head before the hooks run. It returns
        // null when the response is null.
        List<InterfaceProto.ResponseItem> responses = RequestBuilder.extractResponseItems(response);
        PendingRequest record = this.pending.remove(requestId);
        // A missing record means the id is unknown or was already handled, and nothing more
        // happens.
        if (record != null) {
            reportStat(record, errorCode);
            if (record.batch) {
                this.onBatchResponse(requestId, errorCode, record.items, response);
            } else {
                // Non-batch records always hold the single item built by wrapInList.
                InterfaceProto.RequestItem item = record.items.get(0);
                // With errorCode 0, an empty item list or a null first item still fails with -804.
                // A nonzero code, for example 500, reaches onItemFail unchanged.
                if (errorCode == 0) {
                    if (responses != null && !responses.isEmpty()) {
                        InterfaceProto.ResponseItem first = responses.get(0);
                        if (first == null) {
                            this.onItemFail(requestId, -804, item, null);
                        } else {
                            this.onItemSuccess(requestId, item, first);
                        }
                    } else {
                        this.onItemFail(requestId, -804, item, null);
                    }
                } else {
                    this.onItemFail(requestId, errorCode, item, null);
                }
            }
        }
    }
    /**
     * 监控网络StatProto.StatInterFace
     */
    private void reportStat(PendingRequest record, int errorCode){
        try {
            StatProto.StatInterFace.Builder builder = StatProto.StatInterFace.newBuilder();
            CommonDataProto.UserProfile accountProfile = AccountManager.getInstance().getProfile();
            // When there is no profile, user id 0 is reported.
            builder.setUserId(accountProfile == null ? 0L : accountProfile.getUserBaseInfo().getUserId());
            builder.setErrorCode(errorCode);
            builder.setCostTime(record.task.getCostTime());
            // 上报协议号list
            StringBuilder commandsBuilder = new StringBuilder();
            for (InterfaceProto.RequestItem requestItem : record.items) {
                //上报接口不打点
                if (requestItem.getCommand() == CMDProto.APP_COMMAND.StatReport) {
                    return;
                }
                commandsBuilder.append(requestItem.getCommand()).append(";");
            }
            // Drops the trailing separator, so Login and GetUserProfile produce
            // "Login;GetUserProfile".
            if (commandsBuilder.length() != 0) {
                commandsBuilder.setLength(commandsBuilder.length() - 1);
            }
            builder.setCommands(commandsBuilder.toString());
            InterfaceStatManager.getInstance().addStat(builder.build());
        } catch (Throwable t) {
            // Any failure here is logged and swallowed, so response dispatch in onResponse still
            // goes on.
            LogUtils.error("BaseModuleEngine", "monitorNetwork ex.", t);
        }
    }

    /**
     * Builds a new one-item list for the single-request path. A null item gives null, although
     * both callers already return -1 before reaching it.
     */
    private List<InterfaceProto.RequestItem> wrapInList(InterfaceProto.RequestItem item) {
        List<InterfaceProto.RequestItem> res;
        if (item == null) {
            res = null;
        } else {
            res = new ArrayList<>();
            res.add(item);
        }
        return res;
    }

    /**
     * Default no-op. Subclasses override it to receive the request item paired with its response
     * item.
     */
    protected void onItemSuccess(int requestId, InterfaceProto.RequestItem request, InterfaceProto.ResponseItem response) {
    }

    /**
     * Default no-op. Every call in this class passes a null response, so overrides should rely on
     * errorCode and the request item.
     */
    protected void onItemFail(int requestId, int errorCode, InterfaceProto.RequestItem request, InterfaceProto.ResponseItem response) {
    }

    protected void onBatchResponse(int requestId, int errorCode, List<InterfaceProto.RequestItem> items, InterfaceProto.AppResponse response) {
        // A transport error fails every item with that code. A success with a null response fails
        // every item with -804. Otherwise the items are paired with the reply items.
        if (errorCode == 0) {
            if (response == null) {
                this.onBatchFail(requestId, -804, items, null);
            } else {
                this.dispatchItems(requestId, items, response.getRspsList());
            }
        } else {
            this.onBatchFail(requestId, errorCode, items, null);
        }
    }

    protected void dispatchItems(int requestId, List<InterfaceProto.RequestItem> items, List<InterfaceProto.ResponseItem> responses) {
        // Items and responses are paired by index. For example, 2 items with 1 response give
        // success for item 0 and a -804 failure for item 1.
        for (int i = 0; i < items.size(); ++i) {
            InterfaceProto.RequestItem item = items.get(i);
            InterfaceProto.ResponseItem res =  null;
            if (responses.size() > i) {
                res = responses.get(i);
            }
            if (res == null) {
                this.onItemFail(requestId, -804, item, null);
            } else {
                this.onItemSuccess(requestId, item, res);
            }
        }
    }

    protected void onBatchFail(int requestId, int errorCode, List<InterfaceProto.RequestItem> items, List<InterfaceProto.ResponseItem> responses) {
        // Every item fails with the same code, one onItemFail call per item in list order.
        for (int i = 0; i < items.size(); ++i) {
            InterfaceProto.RequestItem item = items.get(i);
            this.onItemFail(requestId, errorCode, item, null);
        }
    }

    private void showError(InterfaceProto.AppError appErr) {
        // The toast is posted only in debug builds and only for a non-null error, through the main
        // handler.
        if (AppConfig.isDebug() && appErr != null) {
            AppHandler.getMainHandler().post(new ErrorToastTask(this, appErr));
        }
    }

    /**
     * Ties a request id to its items, batch flag and network task, so that onResponse can route
     * the reply and measure the cost time.
     */
    private class PendingRequest {
        public int requestId;
        public boolean batch;
        public List<InterfaceProto.RequestItem> items;
        public ProtocolRequest task;
    }
}
