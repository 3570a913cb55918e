/*
 * Runnable that calls refreshProfile on the AccountManager singleton when it runs.
 */
package com.rentadex.lorbelia.app;

class AccountRefreshRunnable implements Runnable {
	final PublishManager.AddStoryListener target;
	
	AccountRefreshRunnable(PublishManager.AddStoryListener target) {
		this.target = target;
	}
	
	@Override
	public void run() {
		AccountManager.getInstance().refreshProfile();
	}
}
