/*
 * Hides the soft keyboard and consumes the event when the editor action is Done or IME_NULL, which
 * is the value Enter reports; any other action is returned as unhandled.
 */
package com.rentadex.lorbelia.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BindEditorActionListener implements TextView.OnEditorActionListener{
	final LostTagBindFragment fragment;
	BindEditorActionListener(LostTagBindFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
	    	fragment.inputMethodManager.hideSoftInputFromWindow(fragment.activity
	    			.getWindow().getDecorView().getWindowToken(), 0);
	    	return true;
	    }
	    return false;
	}

}
