/*
 * Writes the account manager's current session id to the session-id file, the same file the
 * clearing task deletes.
 */
package com.rentadex.lorbelia.app;

import com.rentadex.lorbelia.utils.FileUtils;

class CacheWarmupTask implements Runnable {

	final AccountManager task;

	CacheWarmupTask(final AccountManager self) {
		this.task = self;
	}

	@Override
	public void run() {
		FileUtils.writeStringToFile(FileUtils.getSidFilePath(), task.sessionId);
	}
}
