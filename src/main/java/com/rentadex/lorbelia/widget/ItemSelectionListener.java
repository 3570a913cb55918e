/*
 * Restyles a picker's adapter views on selection. The selected view gets style 1, and when its tag
 * holds its child index, every other child gets style 0.
 */
package com.rentadex.lorbelia.widget;

import android.view.View;

class ItemSelectionListener implements AdapterView.OnItemSelectedListener
{
	final IphonePickerView picker;

	ItemSelectionListener(IphonePickerView pickerView)
	{
		this.picker = pickerView;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		picker.applyStyle(view, 1);
		// The tag holds the selected child's index; reset the style of all others
		if ((view != null) && (view.getTag() != null))
		{
			// A tag of "2" with 5 children resets children 0, 1, 3 and 4. A non-numeric tag throws
			// NumberFormatException.
			int selected = Integer.parseInt(view.getTag().toString());
			int childCount = parent.getChildCount();
			for (int j = 0; j < childCount; j++)
			{
				if (selected != j)
					picker.applyStyle(parent.getChildAt(j), 0);
			}
		}
	}
}
