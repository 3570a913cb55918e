/*
 * A Runnable that does nothing when run; it only keeps its adapter.
 */
package com.rentadex.lorbelia.adapter;

class EmptyRunnable implements Runnable {

	final ContextListAdapter owner;
	
	EmptyRunnable(ContextListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}

}
