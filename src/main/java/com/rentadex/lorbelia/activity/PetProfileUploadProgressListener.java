/*
 * Logs upload progress as a whole percentage. For example, 512 of 2048 bytes gives 512*100/2048 =
 * 25.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.utils.LogUtils;

class PetProfileUploadProgressListener implements
		com.rentadex.lorbelia.app.ImageUploadRequest.ProgressListener {

	final PetProfileActivity activity;

	PetProfileUploadProgressListener(PetProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(long transferedBytes, long totalSize) {
		// The division is on longs, so a totalSize of 0 throws ArithmeticException here.
		LogUtils.debug("PetProfileActivity", "upload file progress: "
				+ (int) (transferedBytes * 100 / totalSize));
	}

}
