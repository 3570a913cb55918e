/*
 * Applies the picker's style 1 to whichever view the vertical gallery reports as updated, ignoring
 * the position.
 */
package com.rentadex.lorbelia.widget;

import android.view.View;

class PickerGalleryListener implements VerticalGallery.SelectViewDataUpdateListener {
	final IphonePickerView picker;

	PickerGalleryListener(IphonePickerView pickerView) {
		this.picker = pickerView;
	}

	@Override
	public void onSelectViewDataUpdate(View view, int position) {
		picker.applyStyle(view, 1);
	}
}
