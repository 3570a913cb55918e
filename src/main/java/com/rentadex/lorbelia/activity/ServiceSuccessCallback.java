/*
 * Turns a parsed service introduction reply into screen state. The JSON becomes the protocol
 * response and is cached under the screen's type. It is then applied to
 * ServiceIntroductionsActivity, the buttons are rebuilt, and the pull refresh ends as successful.
 */
package com.rentadex.lorbelia.activity;

import com.alibaba.fastjson.JSON;
import com.rentadex.lorbelia.app.ServiceDescCache;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.lorbelia.protocol.InterfaceProto;

/**
 * Keeps the received introduction for the next start, then shows it with its buttons.
 */
class ServiceSuccessCallback implements CheckReportParser.CheckReportParserCallback {
	final ServiceIntroductionsActivity activity;

	/**
	 * Only the activity of the ServiceCallback is kept.
	 */
	ServiceSuccessCallback(ServiceIntroductionsActivity.ServiceCallback callback) {
		this.activity = callback.activity;
	}

	@Override
	public void onParsetCheckReportSuccess(String json) {
		InterfaceProto.SreviceDescRsp rsp = JSON.parseObject(json, InterfaceProto.SreviceDescRsp.class);
		ServiceDescCache.getInstance().saveServiceDesc(activity.type, rsp);
		activity.applyServiceDesc(rsp);
		activity.refreshButtons();
		activity.finishRefresh(true);
	}
}
