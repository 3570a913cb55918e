/*
 * Updates the bind fragment's counter after every change to the summary by applying calcPadding to
 * the full current text; the before and during hooks do nothing.
 */
package com.rentadex.lorbelia.fragment;

import android.text.Editable;

class SummaryTextWatcher implements android.text.TextWatcher {
	final LostTagBindFragment fragment;

	SummaryTextWatcher(LostTagBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		fragment.bindNumberText.setText(""
				+ fragment.calcPadding(editable.toString()));
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
