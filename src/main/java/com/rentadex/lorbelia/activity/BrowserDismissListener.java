/*
 * Dialog button handler for the browser activity that only closes the dialog. The stored activity
 * is not used by the click.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class BrowserDismissListener implements DialogInterface.OnClickListener {

  final BaseBrowserActivity activity;
  
  BrowserDismissListener(BaseBrowserActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

}
