/*
 * A dialog button listener that only dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.rentadex.lorbelia.share;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
