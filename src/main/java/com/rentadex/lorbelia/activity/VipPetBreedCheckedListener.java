/*
 * Stores the breeding choice on the activity, then calls updateSaveButton and isNeedUpdate in that
 * order.
 */
package com.rentadex.lorbelia.activity;

import android.widget.RadioGroup;

/**
 * The first button is 1, the second 2 (see VipPetDetailInfoActivity's yes/no values).
 */
class VipPetBreedCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final VipPetDetailInfoActivity activity;

	VipPetBreedCheckedListener(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The button's place among the group's children decides the value, not its view id, so
		// reordering the buttons changes it.
		activity.breeding = group.indexOfChild(group.findViewById(checkedId)) + 1;
		activity.updateSaveButton();
		activity.isNeedUpdate();
	}

}
