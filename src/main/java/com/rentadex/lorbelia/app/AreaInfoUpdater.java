/*
 * Saves the province list from a received area-info response into the common database, as a task
 * posted by the manager's response callback.
 */
package com.rentadex.lorbelia.app;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.AreaDataProto;
import com.lorbelia.protocol.InterfaceProto;

class AreaInfoUpdater implements Runnable {

	final SplashManager.ResponseCallback listener;
	final InterfaceProto.GetAreaInfoRsp response;

	AreaInfoUpdater(SplashManager.ResponseCallback listener2, InterfaceProto.GetAreaInfoRsp pResponse) {
		this.listener = listener2;
		this.response = pResponse;
	}

	@Override
	public void run() {

		AreaDataProto.AreaInfo resultInfo = response.getAreaInfo();
		// Nothing is written when the response carries no area info.
		if (resultInfo != null) {
			CommonDatabaseHelper.getInstance().saveAreas(resultInfo.getProvinceListList());
		}
	}
}
