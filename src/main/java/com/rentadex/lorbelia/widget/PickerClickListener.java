/*
 * Forwards a click on any view to the picker's pickListener.onConfirm, and does nothing when no
 * listener is set.
 */
package com.rentadex.lorbelia.widget;

import android.view.View;

class PickerClickListener implements View.OnClickListener
{
	final IphonePickerView picker;

	PickerClickListener(IphonePickerView pickerView)
	{
		this.picker = pickerView;
	}

	@Override
	public void onClick(View view)
	{
		if (picker.pickListener != null)
			picker.pickListener.onConfirm();
	}
}
