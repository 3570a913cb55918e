/*
 * Handles a click on CommonDialog's negative button. It calls the caller's listener, if any, with
 * the which value 0, the same value the positive-button handler passes, and then dismisses the
 * dialog whether or not a listener ran.
 */
package com.rentadex.lorbelia.widget;

import android.content.DialogInterface;
import android.view.View;

class ButtonTwoClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    final DialogInterface.OnClickListener listener;

    ButtonTwoClickListener(CommonDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null)
            this.listener.onClick(this.dialog, 0);
        dialog.dismiss();
    }

}
