/*
 * Receives byte counts while the image uploads and only logs them; nothing on the screen changes.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.app.ImageUploadRequest;
import com.rentadex.lorbelia.utils.LogUtil2;

class VipPetUploadProgressListener implements ImageUploadRequest.ProgressListener {

	final VipPetDetailInfoActivity activity;

	VipPetUploadProgressListener(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Integer division rounds down: 1 byte of 3 logs 33.
	 */
	@Override
	public void onProgress(long transferredBytes, long totalBytes) {
		// Only logged, as a percent: 512 of 2048 bytes gives 25.
		LogUtil2.d(VipPetDetailInfoActivity.TAG, "upload file progress: " + (transferredBytes * 100 / totalBytes));
	}

}
