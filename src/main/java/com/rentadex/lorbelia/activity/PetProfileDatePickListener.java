/*
 * On confirm, turns the picker's year and month indexes into a birth value, shows it in yearsText,
 * sends the updated pet to the server and closes the picker. Column changes are ignored.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.IphonePickerView;

class PetProfileDatePickListener implements IphonePickerView.PickListener {

	final PetProfileActivity activity;

	PetProfileDatePickListener(PetProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColumnSelected(int column, int itemIndex) {
	}

	@Override
	public void onConfirm() {
		// photoRequestCode takes the year (index plus 2000) and yearsIndex takes the month (index
		// plus 1).
		activity.photoRequestCode = activity.yearDialog.getYearIndex() + 2000;
		activity.yearsIndex = activity.yearDialog.getMonthIndex() + 1;
		activity.yearsText.setText(activity.getString(
				R.string.item_year_pattern, activity.photoRequestCode,
				activity.yearsIndex));
		// The month is zero-padded to two digits. For example, year index 15 and month index 2
		// give 2015 and 3, so birth becomes "201503".
		String mStr = "" + activity.yearsIndex;
		if (activity.yearsIndex < 10) {
			mStr = "0" + mStr;
		}
		activity.petBuilder.setBirth(activity.photoRequestCode + mStr);
		activity.petInfoManager.sendUpdatePetInfoRequest(activity.petBuilder.build());
		activity.yearDialog.dismiss();
	}

}
