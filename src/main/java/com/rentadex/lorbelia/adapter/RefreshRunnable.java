/*
 * Wraps a call to the owning list view's refresh so it can be run as a Runnable.
 */
package com.rentadex.lorbelia.adapter;

class RefreshRunnable implements Runnable {
	
	final PagedListView owner;
	
	RefreshRunnable(PagedListView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refresh();		
	}

}
