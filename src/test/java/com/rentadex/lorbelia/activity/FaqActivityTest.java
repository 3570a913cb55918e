/*
 * Runs the FAQ screen against one local server process shared by both tests. The first test waits
 * for three topics to load, reads the first topic row through the list adapter, and follows a tap
 * on its image to the intent for the story list. The second test signs in two users in turn, has
 * each open the first topic's story list, then reopens the FAQ and reads that row's view count.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.lorbelia.protocol.CommonDataProto;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The FAQ lists the server's topics, and a topic opens its stories.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    private static ServerProcess server;

    /**
     * Activities started by a row's tap are read from the application's shadow rather than the
     * activity's.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theFaqListsTheServersTopics() throws Exception {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        // The topics arrive asynchronously; waitFor polls until the server's three topics are in
        // the list.
        waitFor(() -> faq.subjects.size() == 3);

        // The list's first row is its pull-to-refresh header; the topics follow in the server's order.
        View row = faq.listView.getAdapter().getView(1, null, faq.listView);
        assertEquals("Bathing and grooming", ((TextView) row.findViewById(R.id.faq_item_text)).getText().toString());
        // Once topics are loaded, the empty placeholder stays hidden.
        assertEquals(View.GONE, faq.emptyView.getVisibility());

        row.findViewById(R.id.faq_item_image).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(StoryListActivity.class.getName(), open.getComponent().getClassName());
        // The tapped topic travels as a serialized SubjectInfo under "key_type"; the first topic
        // has id 1.
        assertEquals(1, ((CommonDataProto.SubjectInfo) open.getSerializableExtra("key_type")).getSubjectId());
        // Waits for the replies this test set going, so they do not reach the server during the
        // next test.
        ServerProcess.settle();
    }

    @Test
    public void aTopicOpenedByTwoUsersCountsTwoViews() throws Exception {
        // Two distinct users, each opening the topic once, so the count expected below is 2.
        for (String phone : new String[] {"13700137201", "13700137202"}) {
            Accounts.logIn(server, phone);
            // The story list is built from the intent the FAQ would start, as a person tapping the
            // topic would see it.
            Robolectric.buildActivity(StoryListActivity.class, openFirstTopic()).setup();
            // The view must reach the server before the next login replaces the account.
            ServerProcess.settle();
        }
        // A fresh FAQ fetches the topics again, now with both views counted.
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        waitFor(() -> faq.subjects.size() == 3);
        View row = faq.listView.getAdapter().getView(1, null, faq.listView);
        // Position 1 is the first topic, as in the test above; its number reads "2".
        assertEquals("2", ((TextView) row.findViewById(R.id.faq_item_number)).getText().toString());
    }

    /** Taps the FAQ's first topic and gives the screen the app asks for. */
    private Intent openFirstTopic() throws Exception {
        // Each call builds its own FAQ and waits for its topics, so the row comes from the account
        // signed in at the time.
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        waitFor(() -> faq.subjects.size() == 3);
        faq.listView.getAdapter().getView(1, null, faq.listView).findViewById(R.id.faq_item_image).performClick();
        // Only the intent is returned; the caller builds the screen from it.
        return shadowOf(app).getNextStartedActivity();
    }
}
