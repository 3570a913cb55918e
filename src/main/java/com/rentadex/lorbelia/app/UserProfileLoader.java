/*
 * Restores the cached user profile stored under the session id into the account manager's profile
 * builder, then asks the server for a fresh copy of that user's profile.
 */
package com.rentadex.lorbelia.app;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.CommonDataProto;

class UserProfileLoader implements Runnable {

	final AccountManager task;

	UserProfileLoader(final AccountManager self) {
		this.task = self;
	}

	@Override
	public void run() {

		byte[] bytes = CommonDatabaseHelper.getInstance().getItem(task.sessionId);
		if (bytes != null) {
			try {
				CommonDataProto.UserProfile profile = CommonDataProto.UserProfile.parseFrom(bytes);
				task.profileBuilder.mergeFrom(profile);
				if (task.profileBuilder.hasUserBaseInfo()) {
					long uid = task.profileBuilder.getUserBaseInfo().getUserId();
					// Only a positive user id sends the request; a parse failure is printed and
					// leaves the builder unchanged.
					if (uid > 0L) {
						task.requestManager.sendUserProfileRequest("" + uid);
					}
				}
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
	}
}
