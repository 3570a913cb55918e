/*
 * A process-wide Handler singleton that passes every message to one MessageListener. The listener
 * from the first getInstance call is kept and later arguments are ignored; with a null listener,
 * messages go to Handler's default.
 */
package com.rentadex.lorbelia.message;

import android.os.Handler;
import android.os.Message;

public class DispatchHandler extends Handler {

    private MessageListener listener;

    private static DispatchHandler instance;

    public static DispatchHandler getInstance(MessageListener l) {
        if (instance == null) {
            instance = new DispatchHandler(l);
        }
        return instance;
    }

    private DispatchHandler(MessageListener l) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so the first
        // getInstance call must run on a thread that has one.
        super();
        listener = l;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null)
            listener.onMessage(msg);
        else
            super.handleMessage(msg);
    }

}
