/*
 * Replaces the adapter's whole user list with the given one and notifies observers;
 * WalkingDogAdapter.replaceUsers posts it to the app handler.
 */
package com.rentadex.lorbelia.adapter;

import java.util.List;

class ReplaceUsersRunnable implements Runnable {

	final WalkingDogAdapter owner;
	final List users;
	
	ReplaceUsersRunnable(WalkingDogAdapter owner, List users) {
		this.owner = owner;
		this.users = users;
	}

	@Override
	public void run() {
		owner.users.clear();
		owner.users.addAll(users);
		owner.notifyDataSetChanged();
	}

}
