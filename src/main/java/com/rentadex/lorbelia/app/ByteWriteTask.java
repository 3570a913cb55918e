/*
 * Persists the owner's current profile: on run it builds the profile builder, serializes it to
 * bytes and saves it under the owner's session id, so the saved bytes reflect the builder at run
 * time.
 */
package com.rentadex.lorbelia.app;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

class ByteWriteTask implements Runnable {

    final AccountManager owner;

    ByteWriteTask(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonDatabaseHelper.getInstance().saveItem(this.owner.sessionId,
                this.owner.profileBuilder.build().toByteArray());
    }
}
