package com.rentadex.lorbelia.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how much more the remark may hold and follows the remark for the save button.
 */
class VipPetRemarkWatcher implements TextWatcher {

	final VipPetDetailInfoActivity activity;

	VipPetRemarkWatcher(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.remarkNumberText.setText(String.valueOf(activity.calcPadding(s.toString())));
		activity.isNeedUpdate();
	}

}
