/*
 * Stores the sex choice on the activity as the tapped button's index in the group plus one, then
 * calls updateSaveButton and isNeedUpdate.
 */
package com.rentadex.lorbelia.activity;

import android.widget.RadioGroup;

/**
 * The first button is 1, the second 2 (see VipPetDetailInfoActivity's yes/no values).
 */
class VipPetSexCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final VipPetDetailInfoActivity activity;

	VipPetSexCheckedListener(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.sex = group.indexOfChild(group.findViewById(checkedId)) + 1;
		activity.updateSaveButton();
		activity.isNeedUpdate();
	}

}
