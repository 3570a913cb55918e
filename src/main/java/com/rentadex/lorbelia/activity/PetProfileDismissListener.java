/*
 * Dialog button handler that just dismisses the dialog it was clicked in and leaves the pet
 * profile unchanged.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class PetProfileDismissListener implements DialogInterface.OnClickListener {

    final PetProfileActivity activity;

    PetProfileDismissListener(PetProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
