/*
 * Finishes the lock-screen activity held by the unlock listener when this task runs after that
 * listener's delayed post.
 */
package com.rentadex.lorbelia.activity;

class LockScreenFinishTask implements Runnable {

	final LockScreenUnlockClickListener owner;

	LockScreenFinishTask(LockScreenUnlockClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.finish();
	}
	
}
