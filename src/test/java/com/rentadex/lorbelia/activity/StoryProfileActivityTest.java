/*
 * Drives StoryProfileActivity and StoryListActivity against one server process for the whole
 * class, signing users in with Accounts and publishing through PublishManager as the publish
 * screen does. publish() waits until the story shows in the server's feed and returns that entry.
 * open() builds the profile screen from the entry and waits for its loaded feed. Each test then
 * clicks views and waits on the screen's lists, the last toast or the started activities. feed()
 * asks a fresh StoryEngine for the list and blocks until the reply comes, and deletion is checked
 * the same way.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.PublishManager;
import com.rentadex.lorbelia.engine.StoryEngine;
import com.rentadex.lorbelia.engine.StoryListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A story on its own screen: comments, likes, share, report and delete, against the server
 * replacement; and a topic's list of stories.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryProfileActivityTest {

    /**
     * Shared by every test until stopServer(), so each test signs up its own phone number.
     */
    private static ServerProcess server;

    private final Application app = RuntimeEnvironment.getApplication();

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
    public void theAuthorCommentsDeletesTheCommentAndLikesAndTheCountsFollow() throws Exception {
        Accounts.newUser(server, "13100131000", "Ann");
        // Published into topic 0 and opened by its author.
        StoryProfileActivity screen = open(publish("Ann's dog", 0));

        // With an empty input, sending shows no progress dialog.
        screen.sendButton.performClick();
        assertFalse(screen.getProgressDlg().isShowing());
        screen.inputEdit.setText("Good dog");
        screen.sendButton.performClick();
        // The comment count view must follow the reply list once the reply has loaded.
        waitFor(() -> screen.replyList.size() == 1);
        assertEquals("1", screen.commentCountView.getText().toString());

        // The row at position 1 opens an action sheet for the comment; the sheet's button deletes
        // it.
        screen.listView.performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_button).performClick();
        waitFor(() -> screen.replyList.isEmpty());
        assertEquals("0", screen.commentCountView.getText().toString());

        screen.praiseContainer.performClick();
        waitFor(() -> screen.praiseList.size() == 1);
        assertEquals("1", screen.praiseCountView.getText().toString());
        // After one like the like control is disabled, so the same user cannot like twice.
        assertFalse(screen.praiseContainer.isEnabled());
    }

    @Test
    public void aSecondUserSharesAndReportsItAndItsAuthorDeletesIt() throws Exception {
        Accounts.newUser(server, "13200132000", "Ben");
        CommonDataProto.FeedsList story = publish("Ben's cat", 0);
        // Signing Cid up after Ben has published makes Cid the reader of Ben's story.
        Accounts.newUser(server, "13300133000", "Cid");
        StoryProfileActivity screen = open(story);

        // Drains the queued starts, so the next get returns only the share's answer.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the login started
        }
        // The right button opens the popup with its share, report and delete entries.
        screen.onRightButtonClick();
        screen.morePopup.getContentView().findViewById(R.id.ym_htv_pop_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechate).performClick();
        // WeChat answers through the app's WXEntryActivity, as Android would start it.
        Intent[] answer = new Intent[1];
        // The first check that finds an intent stores it, and later checks short-circuit on
        // answer[0], so no further queued start is taken.
        waitFor(() -> answer[0] != null || (answer[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Builds whichever activity the answer names, with the answer as its intent.
        Robolectric.buildActivity(Class.forName(answer[0].getComponent().getClassName()).asSubclass(android.app.Activity.class), answer[0]).setup();
        waitFor(() -> app.getString(R.string.share_ok).equals(toast()));

        screen.onRightButtonClick();
        screen.morePopup.getContentView().findViewById(R.id.ym_htv_pop_repory).performClick();
        // dialog_buttom_button1 confirms the report.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttom_button1).performClick();
        waitFor(() -> app.getString(R.string.report_ok).equals(toast()));

        // Signing Ben back in makes the story his own, so its popup offers delete.
        Accounts.logIn(server, "13200132000");
        StoryProfileActivity mine = open(story);
        mine.onRightButtonClick();
        mine.morePopup.getContentView().findViewById(R.id.ym_htv_pop_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttom_button1).performClick();
        // The screen finishes after the delete.
        waitFor(mine::isFinishing);
        // A freshly fetched feed no longer holds that feed id.
        assertTrue(feed().stream().noneMatch(f -> f.getFeedInfo().getFeedId() == story.getFeedInfo().getFeedId()));
    }

    @Test
    public void tappingTheAuthorOpensTheirProfile() throws Exception {
        Accounts.newUser(server, "13500135000", "Eve");
        CommonDataProto.FeedsList story = publish("Eve's parrot", 0);
        StoryProfileActivity screen = open(story);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the login started
        }

        screen.nameView.performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileNewActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is passed as a serializable extra, and its nickname is the one signed up.
        assertEquals("Eve", ((CommonDataProto.UserProfile) profile.getSerializableExtra("key_profile")).getUserBaseInfo().getNickName());
    }

    @Test
    public void aWeiboShareEndsSharedAndClosesTheLoading() throws Exception {
        Accounts.newUser(server, "13600136000", "Fay");
        StoryProfileActivity screen = open(publish("Fay's rabbit", 0));

        screen.onRightButtonClick();
        screen.morePopup.getContentView().findViewById(R.id.ym_htv_pop_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo).performClick();
        // Unlike the WeChat case, no answer activity is built; the success toast alone is awaited,
        // and the loading dialog must be closed by then.
        waitFor(() -> app.getString(R.string.share_ok).equals(toast()));
        assertFalse(screen.getProgressDlg().isShowing());
    }

    @Test
    public void aTopicListsTheStoriesPublishedIntoIt() throws Exception {
        Accounts.newUser(server, "13400134000", "Dee");
        // Topic 1 matches the subject id that the list screen is opened with below.
        publish("Bath day", 1);
        Intent intent = new Intent(app, StoryListActivity.class).putExtra(StoryListActivity.KEY_TYPE,
                CommonDataProto.SubjectInfo.newBuilder().setSubjectId(1).setName("Bathing and grooming").build());
        StoryListActivity topic = Robolectric.buildActivity(StoryListActivity.class, intent).setup().get();
        // The list screen loads its feeds asynchronously.
        waitFor(() -> !topic.feeds.isEmpty());
        assertEquals("Bath day", topic.feeds.get(0).getFeedInfo().getContent());
    }

    /** Publishes a story with one picture as the publish screen does, and answers it from the feed. */
    private CommonDataProto.FeedsList publish(String text, int topic) throws Exception {
        // A 32x24 all-green bitmap, written as JPEG at quality 90, gives the story a real image
        // file.
        File picture = File.createTempFile("story", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // PublishManager is one shared instance, so it is reset before every publish.
        PublishManager.getInstance().reset();
        PublishManager.getInstance().startPublish(text, Collections.singletonList(picture.getPath()), topic);
        // Stories are found by text, so each test's text must be unique within the class, or an
        // earlier story would match.
        waitFor(() -> feed().stream().anyMatch(f -> f.getFeedInfo().getContent().equals(text)));
        return feed().stream().filter(f -> f.getFeedInfo().getContent().equals(text)).findFirst().get();
    }

    private StoryProfileActivity open(CommonDataProto.FeedsList story) throws Exception {
        Intent intent = new Intent(app, StoryProfileActivity.class).putExtra(StoryProfileActivity.KEY_FEED_INFO, story);
        StoryProfileActivity screen = Robolectric.buildActivity(StoryProfileActivity.class, intent).setup().get();
        // The screen is returned only once its feed field is filled.
        waitFor(() -> screen.feed != null);
        return screen;
    }

    /** The text of the last toast shown. */
    private String toast() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        if (toasts.isEmpty()) {
            return null;
        }
        // The last shown toast decides; one without a view has its text read through ShadowToast.
        View view = toasts.get(toasts.size() - 1).getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = (TextView) view.findViewById(R.id.toast_msg);
        // A view without toast_msg yields null instead of failing.
        return text == null ? null : text.getText().toString();
    }

    /** The feed as the server gives it now. */
    private static List<CommonDataProto.FeedsList> feed() {
        List<CommonDataProto.FeedsList> feed = new ArrayList<>();
        // A new engine per call, so no callbacks from earlier calls sit on it.
        StoryEngine stories = new StoryEngine();
        // A one-element array lets the anonymous callback flag completion.
        boolean[] done = new boolean[1];
        // the engine holds its callbacks weakly: keep this one until its answer came
        StoryListener.StoryListenerAdapter listener = new StoryListener.StoryListenerAdapter() {
            @Override
            public void onLoadStoryListSuccess(InterfaceProto.ResponseItem item) {
                try {
                    feed.addAll(InterfaceProto.GetFeedsListRsp.parseFrom(item.getBinBody()).getFeedsListList());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                done[0] = true;
            }
        };
        // Added before the request so the reply cannot be missed, and removed once it has come.
        stories.addCallback(listener);
        stories.requestFeedsList(50, 0);
        try {
            waitFor(() -> done[0]);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        stories.removeCallback(listener);
        // Holds the entries of that single reply.
        return feed;
    }
}
