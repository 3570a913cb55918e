/*
 * Writes the chosen birthday into the label and the pet being edited, then refreshes the save
 * state.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.widget.BirthPickerDialog;

/**
 * The birthday is shown and sent as stored, yyyyMM: 2015 and 3 give "201503".
 */
class VipPetBirthdayListener implements BirthPickerDialog.OnChooseTimeListener {

	final VipPetDetailInfoActivity activity;

	VipPetBirthdayListener(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void chooseBirthDay(int year, int month) {
		// Months below 10 get a leading zero, and others don't: 2015 and 11 give "201511".
		String birth = year + (month < 10 ? "0" : "") + month;
		activity.yearText.setText(birth);
		activity.petBuilder.setBirth(birth);
		activity.updateSaveButton();
		activity.isNeedUpdate();
	}

}
