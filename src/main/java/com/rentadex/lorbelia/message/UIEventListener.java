/*
 * Receives the messages MessageDispatcher delivers for each what id the listener was added under.
 */
package com.rentadex.lorbelia.message;

import android.os.Message;

public interface UIEventListener {

	void handleUIEvent(Message msg);
}
