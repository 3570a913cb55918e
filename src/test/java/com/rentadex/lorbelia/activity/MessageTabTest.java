/*
 * Robolectric tests check how comments and likes on stories reach the story's author as unread
 * messages. Stories, replies and likes go through a StoryEngine whose callback is a StoryEvents
 * listener. Between the author and the reader, the tests switch accounts with Accounts.logIn and
 * poll the listener's feed and done lists. The author is then logged in again, and the tests check
 * MessageManager's unread counts and message lists, the message tab's row flags, and the comment
 * and like list screens. One server serves every test, and settle runs after each.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.adapter.MsgListAdapter;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.engine.StoryEngine;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A comment and a like on a user's story reach its author as messages: the message tab's comment
 * and like rows count them unread until the author opens them; they come in the order and with the
 * time they were made.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    private static ServerProcess server;

    /**
     * A fresh listener per test instance; its lists fill as server answers come in, and done
     * gathers the markers the waits below look for.
     */
    private final StoryEvents listener = new StoryEvents();
    /**
     * feed and done alias the listener's lists so lambdas can poll them directly.
     */
    private final List<CommonDataProto.FeedsList> feed = listener.feed;
    private final List<String> done = listener.done;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerProcess.start();
    }

    @After
    public void settle() throws Exception {
        ServerProcess.settle();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aCommentAndALikeAreUnreadMessagesToTheAuthorUntilOpened() throws Exception {
        MessageManager messages = MessageManager.getInstance();
        long feedId = commentAndLikeAStory("13700137011", "13700137012");
        // The adapter is built without an activity; newFlag inflates its rows on demand.
        MsgListAdapter tab = new MsgListAdapter();
        waitFor(() -> messages.getUnreadCommentCount() == 1 && messages.getUnreadLikeCount() == 1);
        assertEquals("What a good dog", messages.getCommentMessages().second.get(0).getContent());
        assertEquals(feedId, messages.getLikeMessages().second.get(0).getFeedId());
        // Rows 0 and 1 must each show a count of 1, one for the comment and one for the like.
        assertEquals("1", newFlag(tab, 0));
        assertEquals("1", newFlag(tab, 1));

        messages.clearCommentUnread();
        messages.clearLikeUnread();
        messages.getPrivateConversationList();
        assertEquals(0, messages.getUnreadCommentCount() + messages.getUnreadLikeCount());
        // null means the flag is hidden, not that it shows "0".
        assertEquals(null, newFlag(tab, 0));
    }

    @Test
    public void commentsAndLikesComeInTheOrderAndAtTheTimeTheyWereMade() throws Exception {
        MessageManager messages = MessageManager.getInstance();
        StoryEngine stories = new StoryEngine();
        stories.addCallback(listener);
        Accounts.logIn(server, "13700137013");
        stories.addStory("Morning walk", Collections.<String>emptyList(), 0);
        // The second story is added only after the first has answered, so the two are created in
        // order.
        waitFor(() -> done.contains("story"));
        stories.addStory("Evening walk", Collections.<String>emptyList(), 0);
        waitFor(() -> Collections.frequency(done, "story") == 2);

        Accounts.logIn(server, "13700137014");
        stories.requestFeedsList(20, 0);
        waitFor(() -> !feed.isEmpty());
        long morning = 0;
        long evening = 0;
        for (CommonDataProto.FeedsList story : feed) {
            if (story.getFeedInfo().getContent().equals("Morning walk")) {
                morning = story.getFeedInfo().getFeedId();
            } else if (story.getFeedInfo().getContent().equals("Evening walk")) {
                evening = story.getFeedInfo().getFeedId();
            }
        }
        // before and after bracket every reply and like, so their create times can be checked
        // against the clock.
        long before = System.currentTimeMillis();
        // The evening reply and the evening like are each awaited before their morning
        // counterparts are sent, so evening comes first in both kinds.
        stories.replyFeed(evening, 0, "Lovely sunset");
        waitFor(() -> done.contains("reply"));
        stories.replyFeed(morning, 0, "Early bird");
        stories.praiseFeed(evening);
        waitFor(() -> done.contains("like"));
        stories.praiseFeed(morning);
        waitFor(() -> Collections.frequency(done, "reply") == 2 && Collections.frequency(done, "like") == 2);
        long after = System.currentTimeMillis();

        Accounts.logIn(server, "13700137013");
        messages.connectIfNeeded();
        // connectIfNeeded lets the author's connection pick up the four messages sent while the
        // reader was logged in.
        waitFor(() -> messages.getUnreadCommentCount() == 2 && messages.getUnreadLikeCount() == 2);
        List<CommonDataProto.FeedMsg> comments = messages.getCommentMessages().second;
        List<CommonDataProto.FeedMsg> likes = messages.getLikeMessages().second;
        // The lists are newest first: the morning reply and like were made second, so they sit at
        // index 0.
        assertEquals("Early bird", comments.get(0).getContent());
        assertEquals("Lovely sunset", comments.get(1).getContent());
        assertEquals(morning, likes.get(0).getFeedId());
        assertEquals(evening, likes.get(1).getFeedId());
        // Example: if before is t and after is t+800 ms, the evening like's time e and the morning
        // like's time m must satisfy t ≤ e ≤ m ≤ t+800.
        assertTrue(before <= likes.get(1).getCreateTime() && likes.get(1).getCreateTime() <= likes.get(0).getCreateTime()
                && likes.get(0).getCreateTime() <= after);
    }

    @Test
    public void pullingTheCommentAndLikeListsShowsEachMessageOnce() throws Exception {
        MessageManager messages = MessageManager.getInstance();
        commentAndLikeAStory("13700137015", "13700137016");
        messages.connectIfNeeded();
        waitFor(() -> messages.getUnreadCommentCount() == 1 && messages.getUnreadLikeCount() == 1);
        // For each list screen the test waits for its single row, then fires the pull release
        // callback at position 0 with null views to fetch again. It settles the server and idles
        // the main looper, so the refetched message must not add a second row.
        for (Class<? extends CommentLikeBaseActivity> list : Arrays.asList(CommentListActivity.class, LikeListActivity.class)) {
            CommentLikeBaseActivity screen = Robolectric.buildActivity(list).setup().get();
            waitFor(() -> screen.adapter.getCount() == 1);
            screen.onViewCompleteVisableAndReleased(0, null, null);
            ServerProcess.settle();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, screen.adapter.getCount());
        }
    }

    /** The reader comments on and likes the author's new story; the author is then logged in. */
    private long commentAndLikeAStory(String author, String reader) throws Exception {
        StoryEngine stories = new StoryEngine();
        stories.addCallback(listener);
        Accounts.logIn(server, author);
        stories.addStory("Our first walk", Collections.<String>emptyList(), 0);
        waitFor(() -> done.contains("story"));

        Accounts.logIn(server, reader);
        stories.requestFeedsList(20, 0);
        waitFor(() -> !feed.isEmpty());
        long feedId = feed.get(0).getFeedInfo().getFeedId();
        stories.replyFeed(feedId, 0, "What a good dog");
        stories.praiseFeed(feedId);
        waitFor(() -> done.contains("reply") && done.contains("like"));

        Accounts.logIn(server, author);
        return feedId;
    }

    /** The unread count a row of the message tab shows, or null when it shows none. */
    private static String newFlag(MsgListAdapter adapter, int position) {
        View row = adapter.getView(position, null, new ListView(RuntimeEnvironment.getApplication()));
        TextView flag = (TextView) row.findViewById(R.id.msg_item_new_flag);
        return flag.getVisibility() == View.VISIBLE ? flag.getText().toString() : null;
    }
}
