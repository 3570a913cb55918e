/*
 * Click handler for the bind-success button: it opens the home screen through JumpUtil, passing 2
 * as the tab.
 */
package com.rentadex.lorbelia.fragment;

import android.view.View;

import com.rentadex.lorbelia.utils.JumpUtil;

class BindSuccessClickListener implements View.OnClickListener{

	final LostTagBindSuccessFragment fragment;
	BindSuccessClickListener(LostTagBindSuccessFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		JumpUtil.openHomeTab(fragment.activity, 2);
	}
}
