/*
 * Click handler that dismisses the owning PetGalleryDialog, with the same effect as
 * PetGalleryDismissClickListener.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class PetGalleryCloseClickListener implements View.OnClickListener {

	final PetGalleryDialog dialog;

	PetGalleryCloseClickListener(PetGalleryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
