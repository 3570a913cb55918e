/*
 * Logs upload progress as a whole percentage; multiplying by 100 before dividing keeps precision,
 * so 512 of 2048 bytes logs 25.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.utils.Logger;

/**
 * 编辑资料,上传照片进度
 */
class ProfileUploadProgressListener implements com.rentadex.lorbelia.app.ImageUploadRequest.ProgressListener{
	final UserProfileEditActivity activity;

	ProfileUploadProgressListener(final UserProfileEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onProgress(long transferred, long total) {
		Logger.debug("UserProfileEditActivity", "upload file progress: " + (int) (100L * transferred / total));
	}
}
