/*
 * Deletes one splash item, matched by id, from the cached splash response and writes the shortened
 * list back, so a show-once item is not chosen again at the next refresh.
 */
package com.rentadex.lorbelia.app;

import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

class SplashItemRemover implements Runnable {

	final SplashManager manager;
	final CommonDataProto.SplashItem item;

	SplashItemRemover(final SplashManager manager, final CommonDataProto.SplashItem splashItem) {
		this.manager = manager;
		this.item = splashItem;
	}

	@Override
	public void run() {
		InterfaceProto.GetSplashRsp splashRsp = (InterfaceProto.GetSplashRsp) manager.loadCachedResponse(0);

		// With nothing cached there is nothing to remove and the cache is left as it is.
		if (splashRsp == null) {
			return;
		}

		// The message's item list is copied into an ArrayList because protobuf message lists
		// cannot be modified.
		List<CommonDataProto.SplashItem> items = new ArrayList<CommonDataProto.SplashItem>(
				splashRsp.getSplashItemsList());

		for (final CommonDataProto.SplashItem splashItem : items) {
			if (splashItem.getId() == item.getId()) {
				items.remove(splashItem);
				// Stopping after the first removal keeps the for-each loop from stepping over the
				// list it just changed.
				break;
			}
		}

		InterfaceProto.GetSplashRsp.Builder builder = InterfaceProto.GetSplashRsp.newBuilder();
		builder.addAllSplashItems(items);
		splashRsp = builder.build();
		manager.saveResponse(CMDProto.APP_COMMAND.GetSplash.toString(), splashRsp);
	}
}
