/*
 * Logs avatar upload progress as a whole percent.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.utils.LogUtils;

class UploadProgressListener implements com.rentadex.lorbelia.app.ImageUploadRequest.ProgressListener {
    final UserInfoEditActivity activity;

    UploadProgressListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long progress, long total) {
        // Multiplying before dividing keeps precision, e.g. 512 of 2048 gives 51200 / 2048 = 25;
        // total must be nonzero, or the long division throws ArithmeticException.
        LogUtils.debug(UserInfoEditActivity.class.getSimpleName(), "upload file progress: " + (int) (progress * 100 / total));
    }
}
