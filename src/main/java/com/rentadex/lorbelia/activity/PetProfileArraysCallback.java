/*
 * Receives breed names and their ids from DisplayUtils and stores both arrays on
 * PetProfileActivity as breedNames and breedIds for later lookups.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.utils.DisplayUtils;

class PetProfileArraysCallback implements DisplayUtils.ResultCallback {

    final PetProfileActivity activity;

    PetProfileArraysCallback(PetProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String[] names, int[] ids) {
        activity.breedNames = names;
        activity.breedIds = ids;
    }

}
