package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.utils.DisplayUtils;

/**
 * Loads the breed names and ids that PetListActivity shows each pet's breed with.
 */
class PetListRequestTask implements Runnable, DisplayUtils.ResultCallback {

    final PetListActivity activity;

    PetListRequestTask(PetListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DisplayUtils.loadBreedArrays(activity, this);
    }

    @Override
    public void onResult(String[] names, int[] ids) {
        activity.breedNames = names;
        activity.breedIds = ids;
    }

}
