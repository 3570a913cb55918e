/*
 * Builds the AppRequest envelope that sendRequests posts, and reads head fields back from each
 * AppResponse. buildAppRequest adds the items, the request id, version 1, a ReqHead with terminal
 * info, system info, GUID and SID, and the client extra. extractResponseItems stores any non-empty
 * GUID and SID that the reply carries. The next buildAppRequest then sends these values in its
 * head.
 */
package com.rentadex.lorbelia.engine;

import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageV3;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.AppInitializer;
import com.lorbelia.protocol.InterfaceProto;

import java.util.List;

/**
 * 请求工厂类（Request Builder）
 *
 * <p>负责构建App请求和提取响应数据，统一管理协议头部信息：
 * <ul>
 *   <li>构建{@link InterfaceProto.AppRequest}请求对象</li>
 *   <li>填充终端信息（设备ID、目录路径等）</li>
 *   <li>填充请求头部信息（GUID、SID等）</li>
 *   <li>提取并处理响应中的SID和GUID更新</li>
 * </ul>
 */
public class RequestBuilder {

    /**
     * 构建App请求对象
     *
     * <p>根据请求项列表构建{@link InterfaceProto.AppRequest}，
     * 自动填充头部信息和终端信息
     *
     * @param items 请求项列表
     * @param requestId 请求ID
     * @return 构建完成的AppRequest，如果列表为空则返回null
     */
    public static InterfaceProto.AppRequest buildAppRequest(List<InterfaceProto.RequestItem> items, int requestId) {
        InterfaceProto.AppRequest res;
        // 如果请求项列表为空，直接返回null
        if (items != null && !items.isEmpty()) {
            InterfaceProto.AppRequest.Builder builder = InterfaceProto.AppRequest.newBuilder();
            // A null entry fails the instanceof check and is left out, rather than being added to
            // the builder.
            for (GeneratedMessageV3 msg : items) {
                if (msg instanceof InterfaceProto.RequestItem) {
                    builder.addReqs((InterfaceProto.RequestItem) msg);
                }
            }
            builder.setRequestId(requestId);  // 设置请求ID
            builder.setVersion(1);
            // 构建请求头部信息
            InterfaceProto.ReqHead.Builder headerBuilder = InterfaceProto.ReqHead.newBuilder();

            // 填充终端信息（目录路径、设备ID等）
            fillTerminalInfo(headerBuilder);

            String systemInfo = AppConfig.getSystemInfo();
            // Each head value is set only when non-null, because protobuf string setters throw on
            // null. An unset field stays at its default.
            if (systemInfo != null) {
                headerBuilder.setSystemInfo(systemInfo);
            }

            String guid = AppConfig.getGuid();
            if (guid != null) {
                headerBuilder.setGUID(guid);  // 设置GUID
            }

            // The SID comes from AccountManager, which extractResponseItems updates from earlier
            // replies.
            String sid = AccountManager.getInstance().getSid();
            if (sid != null) {
                headerBuilder.setSID(sid);  // 设置SID
            }
            builder.setHead(headerBuilder.build());  // 添加头部信息
            builder.setClientExtra(AppInitializer.getInstance().getClientExtra());
            res = builder.build();  // 构建请求对象
        } else {
            res = null;
        }
        return res;
    }

    /**
     * 填充终端信息到请求头部
     *
     * <p>包括Android平台标识、目录路径、设备ID等
     *
     * @param headerBuilder 请求头部构建器
     */
    private static void fillTerminalInfo(InterfaceProto.ReqHead.Builder headerBuilder) {
        InterfaceProto.Terminal.Builder terminalInfoBuilder = InterfaceProto.Terminal.newBuilder();
        terminalInfoBuilder.setPlatform("android");  // 设置平台标识为Android
        if (AppConfig.getDataDir() != null) {
            terminalInfoBuilder.setDataDir(AppConfig.getDataDir());  // 设置数据目录
        }

        String cacheDir = AppConfig.getCacheDir();
        if (cacheDir != null) {
            terminalInfoBuilder.setCacheDir(cacheDir);  // 设置缓存目录
        }

        String logDir = AppConfig.getLogDir();
        if (logDir != null) {
            terminalInfoBuilder.setLogDir(logDir);  // 设置日志目录
        }

        String downloadDir = AppConfig.getDownloadDir();
        if (downloadDir != null) {
            terminalInfoBuilder.setDownloadDir(downloadDir);  // 设置下载目录
        }

        String tempDir = AppConfig.getTempDir();
        if (tempDir != null) {
            terminalInfoBuilder.setTempDir(tempDir);  // 设置临时目录
        }
        String deviceId = AppConfig.getDeviceId();
        if (deviceId != null) {
            terminalInfoBuilder.setDeviceId(deviceId);  // 设置设备ID
        }

        headerBuilder.setTerminal(terminalInfoBuilder);  // 将终端信息添加到头部
    }

    /**
     * 从App响应中提取ResponseItem列表
     *
     * <p>同时处理响应头部中的SID和GUID更新：
     * <ul>
     *   <li>如果响应包含新的GUID，更新本地GUID并通知消息管理器</li>
     *   <li>如果响应包含新的SID，更新本地SID</li>
     * </ul>
     *
     * @param appRspParam App响应对象
     * @return ResponseItem列表，如果appRspParam为null则返回null
     */
    public static List<InterfaceProto.ResponseItem> extractResponseItems(InterfaceProto.AppResponse appRspParam) {
        List<InterfaceProto.ResponseItem> res;

        // 如果响应为null，直接返回null
        if (appRspParam == null) {
            res = null;
        } else {
            // 从App响应中抽取Head信息
            InterfaceProto.RspHead rspHead = appRspParam.getHead();
            // An unset protobuf string reads as "", so only a non-empty GUID or SID replaces the
            // stored value.
            String guid = rspHead.getGUID();
            // 如果响应包含新的GUID，更新本地GUID
            if (!TextUtils.isEmpty(guid)) {
                AppConfig.setGuid(guid);
                // After a new GUID is saved, MessageManager is asked to connect if it needs to.
                MessageManager.getInstance().connectIfNeeded();
            }

            // 如果响应包含新的SID，更新本地SID
            String sid = rspHead.getSID();
            if (!TextUtils.isEmpty(sid)) {
                AccountManager.getInstance().setSid(sid);
            }

            // 提取ResponseItem列表
            res = appRspParam.getRspsList();
        }

        return res;
    }
}
