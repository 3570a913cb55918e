/*
 * Publishes stories through PublishManager after a login on the login screen, then checks the
 * result from outside. It looks at the events the account manager delivers to a listener
 * registered on ids 3010 and 3011, and at the feed read back through a separate StoryEngine. The
 * publish runs asynchronously, so each test polls until an event arrives before it asks the server
 * for the feed. One test swaps the manager's story requester for a recording one and compares the
 * picture ids sent with the ids the uploads produced.
 */
package com.rentadex.lorbelia.app;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.activity.LoginPhoneActivity;
import com.rentadex.lorbelia.engine.StoryEngine;
import com.rentadex.lorbelia.engine.StoryListener;
import com.rentadex.lorbelia.message.UIEventListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Publishing a story: its pictures are compressed and uploaded, the story is added, and the feed
 * then starts with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishManagerTest {

    private static ServerProcess server;

    /**
     * Collects each delivered message's what value in arrival order; each test instance gets a
     * fresh list.
     */
    private final List<Integer> events = new ArrayList<>();
    private final UIEventListener eventListener = msg -> events.add(msg.what);
    private final List<CommonDataProto.FeedsList> feed = new ArrayList<>();
    /**
     * Adds every story from each successful feed response in the order the response lists them, so
     * index 0 is the feed's first story.
     */
    private final StoryListener feedListener = new StoryListener.StoryListenerAdapter() {
        @Override
        public void onLoadStoryListSuccess(InterfaceProto.ResponseItem item) {
            try {
                feed.addAll(InterfaceProto.GetFeedsListRsp.parseFrom(item.getBinBody()).getFeedsListList());
            } catch (Exception e) {
                // A response that cannot be parsed is rethrown as an AssertionError, so it fails
                // the test instead of being lost.
                throw new AssertionError(e);
            }
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aStoryWithTwoPicturesHeadsTheFeed() throws Exception {
        logIn();
        BaseApplication.accountManager.addListener(3010, eventListener);
        BaseApplication.accountManager.addListener(3011, eventListener);
        PublishManager.getInstance().startPublish("Our first walk",
                Arrays.asList(picture("a.jpg", Color.RED), picture("b.jpg", Color.BLUE)), 0);
        // The first delivered event is expected to be 3010; the test does not wait for any later
        // one.
        waitFor(() -> !events.isEmpty());
        assertEquals(Integer.valueOf(3010), events.get(0));

        // A separate engine with its own callback reads the feed, so the check does not depend on
        // the manager's requester.
        StoryEngine stories = new StoryEngine();
        stories.addCallback(feedListener);
        stories.requestFeedsList(20, 0);
        waitFor(() -> !feed.isEmpty());
        assertEquals("Our first walk", feed.get(0).getFeedInfo().getContent());
        assertEquals(2, feed.get(0).getFeedInfo().getImgsCount());
        assertEquals(AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId(),
                feed.get(0).getUserInfo().getUserId());
    }

    @Test
    public void theUploadedIdsReachTheStoryInTheOrderThePicturesWerePicked() throws Exception {
        logIn();
        List<String> sent = new ArrayList<>();
        PublishManager manager = PublishManager.getInstance();
        // Replaces the manager's requester with one that records the picture ids passed to
        // addStory and then sends them on unchanged.
        manager.storyRequester = new StoryEngine() {
            @Override
            public void addStory(String content, List<String> pictures, int subjectId) {
                sent.addAll(pictures);
                super.addStory(content, pictures, subjectId);
            }
        };
        // The manager's addStoryListener is attached to the new engine so the add result still
        // reaches the manager.
        manager.storyRequester.addCallback(manager.addStoryListener);
        BaseApplication.accountManager.addListener(3010, eventListener);
        // Five pictures: their cache paths' hash order is not the order they were picked in.
        List<String> paths = Arrays.asList(picture("p1.jpg", Color.RED), picture("p2.jpg", Color.GREEN),
                picture("p3.jpg", Color.BLUE), picture("p4.jpg", Color.YELLOW), picture("p5.jpg", Color.CYAN));
        manager.startPublish("Five pictures", paths, 0);
        waitFor(() -> !events.isEmpty());

        List<String> picked = new ArrayList<>();
        // Walks the paths in pick order and finds each one's upload item in the map, whose value
        // order can differ; this builds the ids in the order they should be sent.
        for (String path : paths) {
            for (PublishManager.UploadItem item : manager.batch.itemsByPath.values()) {
                if (item.sourcePath.equals(path)) {
                    picked.add(item.remoteId);
                }
            }
        }
        assertEquals(5, sent.size());
        // Both the count and the order have to match: five ids, in pick order.
        assertEquals(picked, sent);
    }

    @Test
    public void aLargePictureIsUploadedAtMost1280PixelsOnItsLongSide() throws Exception {
        logIn();
        BaseApplication.accountManager.addListener(3010, eventListener);
        PublishManager.getInstance().startPublish("A big photo",
                Arrays.asList(picture("big.jpg", Color.GREEN, 2000, 1500)), 0);
        waitFor(() -> !events.isEmpty());

        StoryEngine stories = new StoryEngine();
        stories.addCallback(feedListener);
        stories.requestFeedsList(20, 0);
        waitFor(() -> !feed.isEmpty());
        assertEquals("A big photo", feed.get(0).getFeedInfo().getContent());
        // The picture is read back from the URL the feed gives, so the check measures what was
        // stored after the upload.
        BufferedImage uploaded = ImageIO.read(new URL(feed.get(0).getFeedInfo().getImgs(0).getImgurl()));
        int longSide = Math.max(uploaded.getWidth(), uploaded.getHeight());
        assertTrue(longSide + " px", longSide <= 1280);
    }

    /** Logged in as a person does, on the login screen. */
    private static void logIn() throws Exception {
        // Logs in through the UI: entering the phone number makes the server record an SMS code,
        // which is read back and typed in.
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginP_phone_et)).setText("13700137000");
        login.findViewById(R.id.loginP_sms_btn).performClick();
        // smsCode returns the code the server sent to this number; null would mean no code was
        // sent.
        String code = server.smsCode("13700137000");
        assertNotNull(code);
        ((EditText) login.findViewById(R.id.loginP_sms_et)).setText(code);
        login.findViewById(R.id.loginP_login).performClick();
        // Login completes asynchronously, so the account manager is polled.
        waitFor(() -> AccountManager.getInstance().isLoggedIn());
    }

    private static String picture(String name, int color) throws Exception {
        // Defaults to a small 64 by 48 picture, well under the size limit.
        return picture(name, color, 64, 48);
    }

    private static String picture(String name, int color, int width, int height) throws Exception {
        // Written to the app's cache directory, so a repeated name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Encoded as JPEG at quality 90, so each picture is a real image file for the publish
            // to compress and upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
