/*
 * Merges a newly received splash response into the cached one and records timestamps. Items from
 * the reply come first, and each cached item whose id is absent from the reply is appended, so a
 * reply updates or adds items without dropping older ones. The merged list is saved under the
 * splash command key.
 */
package com.rentadex.lorbelia.app;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.utils.LogUtils;
import com.rentadex.lorbelia.utils.PreferenceUtils;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

class SplashResponseHandler implements Runnable {

	final SplashManager.ResponseCallback listener;
	final InterfaceProto.ResponseItem responseItem;

	SplashResponseHandler(SplashManager.ResponseCallback listener2, InterfaceProto.ResponseItem responseItem2) {
		this.listener = listener2;
		this.responseItem = responseItem2;
	}

	@Override
	public void run() {

		InterfaceProto.GetSplashRsp response = null;
		try {
			response = InterfaceProto.GetSplashRsp.parseFrom(responseItem.getBinBody());
		} catch (InvalidProtocolBufferException ex) {
			LogUtils.error("SplashManager", "parse GetSplash byte ex.", ex);
		}
		// A body that fails to parse changes neither the cache nor the timestamps.
		if (response == null) {
			return;
		}
		final InterfaceProto.GetSplashRsp oldSplashRsp = (InterfaceProto.GetSplashRsp) SplashManager.getInstance()
				.loadCachedResponse(0);

		InterfaceProto.GetSplashRsp.Builder builder = InterfaceProto.GetSplashRsp.newBuilder();
		builder.addAllSplashItems(response.getSplashItemsList());

		// keep cached items that the new response does not replace
		List<CommonDataProto.SplashItem> splashItems = new ArrayList<CommonDataProto.SplashItem>();
		if (oldSplashRsp != null) {
			for (CommonDataProto.SplashItem item : oldSplashRsp.getSplashItemsList()) {
				boolean result = true;
				// Example: cached ids 1 and 2 and reply ids 2 and 3; cached item 2 is skipped as
				// replaced, so the saved order is 2, 3, 1.
				for (CommonDataProto.SplashItem tmpItem : builder.getSplashItemsList()) {
					if (tmpItem.getId() == item.getId()) {
						result = false;
						break;
					}
				}
				if (result) {
					splashItems.add(item);
				}
			}
		}
		builder.addAllSplashItems(splashItems);
		SplashManager.getInstance().saveResponse(CMDProto.APP_COMMAND.GetSplash.toString(), builder.build());

		// ts_local moves only when the reply has items, because item windows are measured from it;
		// ts_server is stored either way and is sent with the next request.
		if (response.getSplashItemsCount() > 0) {
			PreferenceUtils.putLong("ts_local", System.currentTimeMillis());
		}
		PreferenceUtils.putLong("ts_server", response.getLastUpdateTimeStamp());
	}
}
