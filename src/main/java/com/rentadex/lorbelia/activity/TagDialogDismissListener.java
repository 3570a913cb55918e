/*
 * Finishes the tag activity whenever the dialog it is attached to is dismissed, whatever caused
 * the dismissal.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class TagDialogDismissListener implements DialogInterface.OnDismissListener {

  final PreventLostTagActivity activity;
  
  TagDialogDismissListener(PreventLostTagActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {
    activity.finish();
  }

}
