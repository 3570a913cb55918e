package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.view.View;

import com.lorbelia.protocol.ModelPROTO;

/**
 * A history row of the region detail: a row whose region needed attention (status 1) opens the
 * region's detail of that examination; a normal row has none.
 */
class PetOrganItemClickListener implements View.OnClickListener {

	final PetOrganActivity activity;
	final int status;
	final ModelPROTO.PetExamineRegionModel model;

	PetOrganItemClickListener(PetOrganActivity activity, int status, ModelPROTO.PetExamineRegionModel model) {
		this.activity = activity;
		this.status = status;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (status != 1) {
			return;
		}
		Intent intent = new Intent(activity, PetOrganActivity.class);
		intent.putExtra(PetCheckRecordActivity.EXAMINID, model.getExamineId());
		intent.putExtra(PetCheckRecordActivity.RAGINID, model.getRegionId());
		activity.startActivity(intent);
	}
}
