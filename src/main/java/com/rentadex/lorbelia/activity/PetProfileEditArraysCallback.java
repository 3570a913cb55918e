/*
 * Receives category names and their ids from DisplayUtils and stores both arrays on
 * PetProfileEditActivity as categoryNames and categoryIds.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.utils.DisplayUtils;

class PetProfileEditArraysCallback implements DisplayUtils.ResultCallback {

	final PetProfileEditActivity activity;

	PetProfileEditArraysCallback(PetProfileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String[] names, int[] ids) {
		activity.categoryNames = names;
		activity.categoryIds = ids;
	}

}
