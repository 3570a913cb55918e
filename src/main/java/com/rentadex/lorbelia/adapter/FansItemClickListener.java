/*
 * Click listener set on each pet photo drawn by FansListAdapter, holding a reference to that
 * adapter.
 */
package com.rentadex.lorbelia.adapter;

import android.view.View;

class FansItemClickListener implements View.OnClickListener {//普通实现OnClickListener的空类
	
	final FansListAdapter adapter;
	
	FansItemClickListener(FansListAdapter adapter) {
		this.adapter = adapter;
	}
		
	@Override
	public void onClick(View v) {
	}
	
}
