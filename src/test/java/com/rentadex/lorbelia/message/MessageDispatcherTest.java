/*
 * Checks that a message reaches only the listeners of its code, once per listener, and none after
 * removal, and that the app name keeps a fixed resource id.
 */
package com.rentadex.lorbelia.message;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Message;
import android.os.Looper;

import com.rentadex.lorbelia.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDispatcherTest {

    @Test
    public void messagesReachTheListenersOfTheirCodeUntilRemoved() {
        MessageDispatcher dispatcher = MessageDispatcher.getInstance();
        DispatchHandler handler = DispatchHandler.getInstance(dispatcher);
        final List<Integer> seen = new ArrayList<Integer>();
        UIEventListener listener = new UIEventListener() {
            @Override
            public void handleUIEvent(Message msg) {
                seen.add(msg.what);
            }
        };
        dispatcher.addListener(3010, listener);
        // Adding the same listener twice still records a single 3010, so a duplicate isn't
        // delivered twice.
        dispatcher.addListener(3010, listener);

        handler.sendEmptyMessage(3010);
        // No listener has code 3011, so nothing is recorded for it.
        handler.sendEmptyMessage(3011);
        // Runs the queued messages, which reach listeners only through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(3010), seen);

        dispatcher.removeListener(3010, listener);
        handler.sendEmptyMessage(3010);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(3010), seen);
    }

    @Test
    public void generatedResourcesKeepTheIdsTheCodeWasBuiltWith() {
        assertEquals(0x7f0d000f, R.string.app_name);
        assertEquals("Lorbelia", RuntimeEnvironment.getApplication().getString(0x7f0d000f));
    }
}
