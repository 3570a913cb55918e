/*
 * Receives breed names and their ids from DisplayUtils and stores both arrays on PetGalleryDialog
 * as breedNames and breedIds.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.utils.DisplayUtils;

class PetGalleryResultCallback implements DisplayUtils.ResultCallback {

	final PetGalleryDialog dialog;

	PetGalleryResultCallback(PetGalleryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(String[] names, int[] ids) {
		dialog.breedNames = names;
		dialog.breedIds = ids;
	}

}
