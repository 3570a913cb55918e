package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.utils.DisplayUtils;

class VipPetDisplayCallback implements DisplayUtils.ResultCallback {

	final VipPetDetailInfoActivity activity;

	VipPetDisplayCallback(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String[] names, int[] ids) {
		// The breed names and ids that refreshUI matches the pet's breed against.
		activity.breedNames = names;
		activity.breedIds = ids;
	}

}
