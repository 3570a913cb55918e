/*
 * Settings dialog button that only closes the dialog. The stored activity is not used.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class SettingDismissListener implements DialogInterface.OnClickListener {

  final SettingActivity activity;
  
  SettingDismissListener(SettingActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int actionId) {
    dialog.dismiss();
  }

}
