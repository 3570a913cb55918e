/*
 * Click listener set on each pet photo drawn by FansSimpleAdapter, holding a reference to that
 * adapter.
 */
package com.rentadex.lorbelia.adapter;

import android.view.View;

class FansSimpleClickListener implements View.OnClickListener {//普通实现OnClickListener的空类
	
	final FansSimpleAdapter adapter;
	
	FansSimpleClickListener(FansSimpleAdapter adapter) {
		this.adapter = adapter;
	}
		
	@Override
	public void onClick(View v) {
	}
	
}
