/*
 * Turns the picker's year and month indices into a stored birth year and month, shows them in the
 * year text, rechecks the submit state and closes the picker. Column changes are ignored.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.IphonePickerView;

class BirthdayPickerListener implements IphonePickerView.PickListener {

  final PetProfileEditActivity activity;
  
  BirthdayPickerListener(PetProfileEditActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onColumnSelected(int columnIndex, int itemIndex) { }

  @Override
  public void onConfirm() {
    // year index counts from 2000, month index from 0
    activity.birthYear = 2000 + activity.birthPickerDialog.getYearIndex();
    // For year index 3 and month index 4 this stores 2003 and 5, which the next line formats into
    // the year text.
    activity.birthMonth = activity.birthPickerDialog.getMonthIndex() + 1;
    activity.yearsText.setText(activity.getString(R.string.item_year_pattern, activity.birthYear, activity.birthMonth));
    activity.refreshSubmitState();
    activity.birthPickerDialog.dismiss();
  }

}
