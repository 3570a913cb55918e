/*
 * Calls showLoading(100) on the owning list view when run.
 */
package com.rentadex.lorbelia.adapter;

class ShowRunnable implements Runnable {

	final PagedListView owner; 
	
	ShowRunnable(PagedListView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showLoading(100);
	}
}
