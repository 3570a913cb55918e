/*
 * Click handler that closes the gallery screen by calling its finishBack method, whichever view
 * was clicked.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class GalleryClickListener2 implements View.OnClickListener {

	final GalleryActivity activity;
	
	GalleryClickListener2(GalleryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finishBack();
	}

}
