/*
 * Wipes locally cached account state by dropping the common database tables and deleting the file
 * that holds the session id.
 */
package com.rentadex.lorbelia.app;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.utils.FileUtils;

class CacheClearTask implements Runnable {

	final AccountManager task;

	CacheClearTask(final AccountManager self) {
		this.task = self;
	}

	@Override
	public void run() {
		CommonDatabaseHelper.getInstance().dropTables();
		FileUtils.deleteFile(FileUtils.getSidFilePath());
	}
}
