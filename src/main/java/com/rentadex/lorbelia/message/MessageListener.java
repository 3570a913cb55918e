/*
 * Callback with a single method, through which DispatchHandler forwards each message it handles.
 */
package com.rentadex.lorbelia.message;

import android.os.Message;

public interface MessageListener {
	
    public void onMessage(Message msg);
}
