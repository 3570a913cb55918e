/*
 * Handles a press in the avatar source sheet of the pet profile editor. Index 0 opens photo
 * editing for this activity. Index 1 gets a pet photo path from the account manager, keeps it in
 * exportPath and opens the camera with it. The chooser dialog is dismissed after every press,
 * including other indexes.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.widget.ActionSheet;

class AvatarSourceListener implements ActionSheet.ActionSheetListener {

  final PetProfileEditActivity activity;
  
  AvatarSourceListener(PetProfileEditActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onButtonClick(View view, int index) {
    if(index == 0) {
      JumpUtil.openPhotoEdit(activity,
          PetProfileEditActivity.class.getName(),
          2);
    } else if(index == 1) {
      activity.exportPath = AccountManager.getInstance()
          .getPetPhotoPath();
      JumpUtil.openCamera(activity,
          1002,
          activity.exportPath);
    }
    activity.photoChooserDialog.dismiss();
  }

}
