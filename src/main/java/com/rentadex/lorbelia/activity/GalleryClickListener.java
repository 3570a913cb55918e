/*
 * Click handler that asks the owning GalleryActivity to delete its current item each time the
 * attached view is tapped.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
	final GalleryActivity activity;

	GalleryClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.deleteCurrent();
	}
}
