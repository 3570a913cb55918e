/*
 * When run, loads a page for the owning list's current pageKey and pageSize and passes the result
 * straight to its applyData.
 */
package com.rentadex.lorbelia.adapter;

import com.rentadex.lorbelia.data.PageData;

class LoadDataRunnable implements Runnable {

	final PagedListView owner;
	
	LoadDataRunnable(PagedListView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		PageData data = owner.loadPage(owner.pageKey, 200, 100, owner.pageSize);
		owner.applyData(data);
	}

}
