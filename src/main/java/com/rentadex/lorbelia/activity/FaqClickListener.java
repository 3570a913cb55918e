/*
 * Click handler for the FAQ screen that puts the empty view into its loading state, then asks the
 * subject API for the list again.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class FaqClickListener implements View.OnClickListener {
	final FaqActivity activity;
	
	FaqClickListener(FaqActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.emptyView.showLoading();
		activity.subjectApi.requestSubjectList();
	}
}
