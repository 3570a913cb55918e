/*
 * Launches the app as a signed-in user on a Device against one local server process and checks the
 * home screen: the content each tab loads, the + publish overlay, and the message tab's unread
 * count. The helpers home and tab are package-level so HomeFlagsTest uses them too. A test first
 * makes its data through StoryEngine calls, whose completions StoryEvents collects, then signs the
 * right user in and launches.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.engine.StoryEngine;
import com.rentadex.lorbelia.fragment.HomeCommunityFragment;
import com.rentadex.lorbelia.fragment.HomeMessageFragment;
import com.rentadex.lorbelia.fragment.HomeProfileFragment;
import com.rentadex.lorbelia.fragment.HomePublishFragment;
import com.rentadex.lorbelia.fragment.HomeServiceFragment;
import com.rentadex.lorbelia.host.Device;
import com.rentadex.lorbelia.utils.PreferenceUtils;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen a signed-in user gets at the app's start: its tabs, the + publish overlay and the
 * message tab's unread flag.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {

    private static ServerProcess server;

    private final StoryEvents listener = new StoryEvents();
    /**
     * These alias the listener's lists, so tests read results straight from them.
     */
    private final List<CommonDataProto.FeedsList> feed = listener.feed;
    private final List<String> done = listener.done;
    private final StoryEngine stories = new StoryEngine();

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

    /** The app's start for a signed-in user (not the first run): splash, then the home screen. */
    static HomeTabActivity home(Device device) {
        // Marks the first run as done so the start leads through the splash to the home screen.
        PreferenceUtils.putBoolean(SplashActivity.KEY_FIRST_OPEN, false);
        // 2.5 seconds lets the splash pass and the home screen open.
        device.launch().settle(Duration.ofMillis(2500));
        // describe() is the failure message, so a wrong screen shows what was on it.
        assertTrue(device.describe(), device.top() instanceof HomeTabActivity);
        return (HomeTabActivity) device.top();
    }

    /** Selects the tab of this fragment as its indicator does, and returns what the screen shows. */
    static String tab(Device device, HomeTabActivity home, Class<?> fragment) {
        // Tabs are tagged with their fragment's class name.
        home.tabHost.setCurrentTabByTag(fragment.getName());
        // 1.5 seconds for the selected fragment to load its content.
        device.settle(Duration.ofMillis(1500));
        assertTrue(fragment.isInstance(home.getCurrentFragment()));
        return device.describe();
    }

    /**
     * Posts a text-only story as the current user and waits for its completion.
     */
    private void post(String content) throws Exception {
        stories.addCallback(listener);
        stories.addStory(content, Collections.<String>emptyList(), 0);
        waitFor(() -> done.contains("story"));
        // Waits check contains, so a "story" left in done would satisfy a later wait at once.
        done.clear();
    }

    @Test
    public void eachTabShowsItsContentFromTheServer() throws Exception {
        Accounts.newUser(server, "13900000901", "Tabby");
        post("Tabby's first walk");
        Device device = new Device();
        HomeTabActivity home = home(device);

        // The service tab is the one selected at start.
        assertTrue(home.getCurrentFragment() instanceof HomeServiceFragment);
        waitFor(() -> String.valueOf(device.find("#service_faq_img").getTag()).startsWith("lorbelia://topiclist"));
        assertTrue(tab(device, home, HomeCommunityFragment.class).contains("Tabby's first walk"));
        assertTrue(tab(device, home, HomeMessageFragment.class).contains("Notifications"));
        assertTrue(tab(device, home, HomeProfileFragment.class).contains("#user_profile_nick [TextView] Tabby"));
    }

    @Test
    public void thePlusTabOpensThePublishOverlayAndBackClosesIt() throws Exception {
        Accounts.newUser(server, "13900000902", "Plus");
        Device device = new Device();
        HomeTabActivity home = home(device);

        // The + indicator, which shows the publish overlay.
        device.tap("#tab_nearby_tv_icon_content");
        device.settle(Duration.ofMillis(500));
        assertTrue(home.tabHost.findFragment(HomePublishFragment.class.getName()).isVisible());
        assertTrue(device.describe().contains("#story_pub_btn"));
        // The overlay leaves the current tab unchanged.
        assertTrue(home.getCurrentFragment() instanceof HomeServiceFragment);

        // Back closes the overlay instead of finishing the home screen.
        device.back();
        assertFalse(home.tabHost.findFragment(HomePublishFragment.class.getName()).isVisible());
        assertFalse(home.isFinishing());
    }

    @Test
    public void theUnreadTotalDrivesTheMessageTabFlag() throws Exception {
        Accounts.newUser(server, "13900000911", "Author");
        post("Look at him run");
        Accounts.newUser(server, "13900000912", "Reader");
        // First page of 20 from offset 0; the test takes the feed's first item as Author's story.
        stories.requestFeedsList(20, 0);
        waitFor(() -> !feed.isEmpty());
        long feedId = feed.get(0).getFeedInfo().getFeedId();
        stories.replyFeed(feedId, 0, "Lovely");
        stories.praiseFeed(feedId);
        // One reply and one like from Reader, so Author has two unread.
        waitFor(() -> done.contains("reply") && done.contains("like"));

        Accounts.logIn(server, "13900000911");
        HomeTabActivity home = home(new Device());
        TextView flag = home.newFlagViews.get(HomeTabActivity.TAB_IDX_MESSAGE);
        // The flag shows the total, 1 comment plus 1 like, as "2".
        waitFor(() -> flag.getVisibility() == View.VISIBLE && "2".equals(flag.getText().toString()));

        MessageManager.getInstance().clearCommentUnread();
        MessageManager.getInstance().clearLikeUnread();
        // Both counts are cleared, then a message goes to dataStore, after which the flag must
        // hide.
        BaseApplication.dataStore.sendEmptyMessage(3003);
        waitFor(() -> flag.getVisibility() == View.GONE);
    }
}
