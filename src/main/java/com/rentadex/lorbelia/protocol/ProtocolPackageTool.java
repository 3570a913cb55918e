/*
 * Builds outgoing AppRequest envelopes and unpacks incoming response heads. buildAppRequest copies
 * the items, the request id and a fixed version into the message. It then fills a header with
 * terminal identifiers, YUA, GUID and session id from global state, plus location data.
 * extractResponseItems works the other way: it saves any GUID or session id returned by the server
 * before handing back the response items.
 */
package com.rentadex.lorbelia.protocol;

import android.text.TextUtils;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.utils.Global;
import com.rentadex.lorbelia.utils.LBSEngine;
import com.lorbelia.protocol.InterfaceProto.AppRequest;
import com.lorbelia.protocol.InterfaceProto.AppResponse;
import com.lorbelia.protocol.InterfaceProto.ReqHead;
import com.lorbelia.protocol.InterfaceProto.RequestItem;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;
import com.lorbelia.protocol.InterfaceProto.RspHead;
import com.lorbelia.protocol.InterfaceProto.Terminal;

import java.util.List;

public class ProtocolPackageTool {

	public static AppRequest buildAppRequest(List<RequestItem> items, int requestId) {
		AppRequest ret = null;
		// Null or empty input yields a null AppRequest; ProtocolRequest then sends a null body.
		if (items != null && !items.isEmpty()) {
			AppRequest.Builder builder = AppRequest.newBuilder();
			// Elements that are not RequestItem instances are skipped silently.
			for (Object item : items) {
				if (item instanceof RequestItem)
					builder.addReqs((RequestItem) item);
			}
			
			builder.setRequestId(requestId);
			builder.setVersion(1);
			
			// create and fill reqHead
			ReqHead.Builder reqHead = ReqHead.newBuilder();
			fillTerminal(reqHead);
			
			String yua = Global.getYUA();
			// Protobuf setters reject null, so each optional header field is set only when a value
			// is known.
			if (yua != null)
				reqHead.setYUA(yua);
			
			String guid = Global.getGuid();
			if (guid != null)
				reqHead.setGUID(guid);
			
			String sid = AccountManager.getInstance().getSid();
			if (sid != null) 
				reqHead.setSID(sid);
			
			builder.setHead(reqHead.build());
			builder.setClientExtra(LBSEngine.getInstance().getLbsData());
			ret = builder.build();
		} 
		return ret;
	}
	
	private static void fillTerminal(ReqHead.Builder head) {
		Terminal.Builder terminal = Terminal.newBuilder();
		
		// The platform is always "android"; the device identifiers below follow the same
		// null-check rule.
		terminal.setPlatform("android");
		if (Global.getAndroidid() != null)
			terminal.setAndroidId(Global.getAndroidid());
		
		String imei = Global.getImei();
		if (imei != null)
			terminal.setImei(imei);
		
		String imei2 = Global.getImei2();
		if (imei2 != null)
			terminal.setImei2(imei2);
		
		String imsi = Global.getImsi();
		if (imsi != null)
			terminal.setImsi(imsi);
		
		String imsi2 = Global.getImsi2();
		if (imsi2 != null)
			terminal.setImsi2(imsi2);
		
		String mac = Global.getMac();
		if (mac != null)
			terminal.setMac(mac);
		
		head.setTerminal(terminal);
	}
	
	public static List<ResponseItem> extractResponseItems(AppResponse response) {
		List<ResponseItem> ret = null;
		if (response != null) {
			RspHead head = response.getHead();
			String guid = head.getGUID();
			// An empty GUID leaves the stored one untouched; a new one also asks MessageManager to
			// connect.
			if (! TextUtils.isEmpty(guid)) {
				Global.setGuid(guid);
				MessageManager.getInstance().connectRongIM();
			}
			
			String sid = head.getSID();
			if (! TextUtils.isEmpty(sid))
				AccountManager.getInstance().setSid(sid);
			
			// Returns the rsps list as received, possibly empty; the result is null only when
			// response is null.
			ret = response.getRspsList();
		}
		
		return ret;
	}
	
}
