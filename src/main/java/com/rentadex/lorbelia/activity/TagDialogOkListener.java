/*
 * Dialog button handler that finishes the tag activity. It does not dismiss the dialog itself, and
 * it ignores the button index.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class TagDialogOkListener implements DialogInterface.OnClickListener {

  final PreventLostTagActivity activity;
  
  TagDialogOkListener(PreventLostTagActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }

}
