/*
 * Hides the soft keyboard through the fragment's input method manager whenever an Enter key event
 * arrives, and consumes it; other keys pass through.
 */
package com.rentadex.lorbelia.fragment;

import android.view.KeyEvent;
import android.view.View;

class BindKeyListener implements View.OnKeyListener{
	
	final LostTagBindFragment fragment;
	BindKeyListener(LostTagBindFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			fragment.inputMethodManager.hideSoftInputFromWindow(fragment.activity
	    			.getWindow().getDecorView().getWindowToken(), 0);
	    	return true;
        }
        return false;
	}
}
