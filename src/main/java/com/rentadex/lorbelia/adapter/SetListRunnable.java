/*
 * Holds a list with its list view and passes it to setList when run.
 */
package com.rentadex.lorbelia.adapter;

import java.util.List;

class SetListRunnable implements Runnable {

	final PagedListView owner;
	final List list;
	
	SetListRunnable(PagedListView owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		owner.setList(list);
	}

}
