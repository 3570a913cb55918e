package com.rentadex.lorbelia.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a drag inside the remark for the remark, so a long remark scrolls instead of the page.
 */
class VipPetRemarkTouchListener implements View.OnTouchListener {

	final VipPetDetailInfoActivity activity;

	VipPetRemarkTouchListener(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
		return false;
	}

}
