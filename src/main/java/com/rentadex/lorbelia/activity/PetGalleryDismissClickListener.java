/*
 * Click handler that dismisses the owning PetGalleryDialog, with the same effect as
 * PetGalleryCloseClickListener.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class PetGalleryDismissClickListener implements View.OnClickListener {

	final PetGalleryDialog dialog;

	PetGalleryDismissClickListener(PetGalleryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
