package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.view.View;

/**
 * A problem region row of a check report: opens that region's detail for the row's examination.
 */
class ProblemRegionClickListener implements View.OnClickListener {

	final PetCheckRecordActivity activity;
	final int regionId;
	final int examineId;

	ProblemRegionClickListener(PetCheckRecordActivity activity, int regionId, int examineId) {
		this.activity = activity;
		this.regionId = regionId;
		this.examineId = examineId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PetOrganActivity.class);
		intent.putExtra(PetCheckRecordActivity.EXAMINID, examineId);
		intent.putExtra(PetCheckRecordActivity.RAGINID, regionId);
		activity.startActivity(intent);
	}
}
