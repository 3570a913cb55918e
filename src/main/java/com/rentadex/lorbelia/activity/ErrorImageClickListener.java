package com.rentadex.lorbelia.activity;

import android.view.View;

/**
 * Tapping the error tip of the region detail asks for the region again.
 */
class ErrorImageClickListener implements View.OnClickListener {

	final PetOrganActivity activity;

	ErrorImageClickListener(PetOrganActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emptyView.showLoading();
		activity.protocolClient.requestPetPartProblem(activity.examinId, activity.regionId);
	}
}
