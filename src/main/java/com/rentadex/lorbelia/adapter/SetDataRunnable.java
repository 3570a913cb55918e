/*
 * Holds a loaded PageData with its list view and passes it to setData when run.
 */
package com.rentadex.lorbelia.adapter;

import com.rentadex.lorbelia.data.PageData;

class SetDataRunnable implements Runnable {

	final PagedListView owner;
	final PageData data;
	
	SetDataRunnable(PagedListView owner, PageData data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void run() {
		owner.setData(data);
		
	}

}
