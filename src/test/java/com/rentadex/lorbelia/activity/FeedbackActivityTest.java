/*
 * Signs a new user in on a local server and drives the feedback screen twice, first with blank
 * text and then with real text. Each outcome is seen through the count of toasts on the
 * application's shadow and, at the end, the screen finishing.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentadex.lorbelia.ServerProcess;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sending feedback: empty feedback is refused on the phone, written feedback reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static ServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackIsNot() throws Exception {
        Accounts.newUser(server, "13800000041", "Toby");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Toasts shown before this point are the baseline, so only the ones this screen shows are
        // counted.
        int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();

        // Spaces only count as empty: one toast is shown and the screen never enters submitting.
        screen.inputEdit.setText("   ");
        screen.commitButton.performClick();
        assertEquals(toasts + 1, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
        assertFalse(screen.submitting);

        screen.inputEdit.setText("The map does not show my walks");
        screen.commitButton.performClick();
        // The second toast comes after the real text is sent, so the test waits for it rather than
        // reading at once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() == toasts + 2);
        // Moves the main looper's clock on two seconds so work the screen posts with a delay can
        // run before the finish is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(screen::isFinishing);
    }
}
