/*
 * Confirm button of a settings dialog. It starts the update checker with the value given at
 * construction, then closes the dialog.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class SettingConfirmListener implements DialogInterface.OnClickListener {

  final SettingActivity activity;
  
  final String value;
  
  SettingConfirmListener(SettingActivity activity, String value) {
    this.activity = activity;
    this.value = value;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int actionId) {
    activity.updateChecker.startUpdate(value);
    dialog.dismiss();
  } 

}
