/*
 * Forwards every touch on its view to the dialog's ViewPager and returns whatever the pager
 * returns as the handled result.
 */
package com.rentadex.lorbelia.activity;

import android.view.MotionEvent;
import android.view.View;

class PetGalleryTouchListener implements View.OnTouchListener {

	final PetGalleryDialog dialog;

	PetGalleryTouchListener(PetGalleryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return dialog.viewPager.dispatchTouchEvent(event);
	}
	
}
