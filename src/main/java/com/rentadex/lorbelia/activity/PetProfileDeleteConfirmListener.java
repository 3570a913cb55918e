/*
 * Confirm handler for deleting a pet. It sends a delete request for the pet's id and dismisses the
 * dialog at once, without waiting for the reply.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class PetProfileDeleteConfirmListener implements
        DialogInterface.OnClickListener {

    final PetProfileActivity activity;

    PetProfileDeleteConfirmListener(PetProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.petInfoManager.sendDeletePetRequest(Long.valueOf(String.valueOf(activity.pet.getPetId())).longValue());
        dialog.dismiss();
    }

}
