/*
 * Logs the pet photo upload progress as a whole percentage and changes no state.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.utils.LogUtils;

class PetUploadProgressListener implements com.rentadex.lorbelia.app.ImageUploadRequest.ProgressListener {

  final PetProfileEditActivity activity;
  
  PetUploadProgressListener(PetProfileEditActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onProgress(long transferred, long total) {
    // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
    int value = (int)(transferred * 100 / total);
    LogUtils.d("PetProfileEditActivity", "upload file progress: " + value);
  }

}
