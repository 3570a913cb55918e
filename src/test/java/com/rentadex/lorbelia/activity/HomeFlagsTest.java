/*
 * Tests the home screen's counts, flags and banner with users made on one local server process. A
 * user follows another through the profile screen, then either user is signed in and the home
 * screen is launched on a Device, whose describe() text the tests search. The new-fan test resets
 * the MessageManager singleton by reflection to act as a new start and checks the flag across
 * three starts. After each test, settle waits for the server's replies so the next test begins
 * quiet.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.engine.StoryEngine;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.engine.UserEngine;
import com.rentadex.lorbelia.fragment.HomeCommunityFragment;
import com.rentadex.lorbelia.fragment.HomeProfileFragment;
import com.rentadex.lorbelia.host.Device;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen's word of others: the Me tab's fans and follows counts and new-fans flag, the
 * Stories tab's dot for a new story by someone followed, and the banner of a profile without a pet.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFlagsTest {

    private static ServerProcess server;

    /**
     * Collects the completions of StoryEngine calls; the story test waits for "story" in its done
     * list.
     */
    private final StoryEvents listener = new StoryEvents();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerProcess.start();
    }

    @After
    public void settle() throws Exception {
        // Replies still in flight are let in before the next test signs someone in.
        ServerProcess.settle();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * The current account's id as a decimal string, the form the profile screen's KEY_USERID extra
     * takes.
     */
    private static String userId() {
        return "" + AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId();
    }

    /** Follows userId from its profile screen, as a person does. */
    private static void follow(String userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileNewActivity.class)
                .putExtra(UserProfileNewActivity.KEY_USERID, userId);
        UserProfileNewActivity profile = Robolectric.buildActivity(UserProfileNewActivity.class, intent).setup().get();
        // Waits for the profile to load, a non-empty title and the "Follow" label, before the tap.
        waitFor(() -> profile.titleText.getText().length() > 0 && "Follow".equals(profile.followText.getText().toString()));
        profile.followText.performClick();
        // The label turns to "Following" when the follow completes.
        waitFor(() -> "Following".equals(profile.followText.getText().toString()));
    }

    @Test
    public void theMeTabCountsFansAndFollows() throws Exception {
        Accounts.newUser(server, "13900002301", "Rex");
        // Captured while Rex is signed in, before Daisy's signup switches the account.
        String rex = userId();
        Accounts.newUser(server, "13900002302", "Daisy");
        follow(rex);
        Device device = new Device();
        // Daisy follows one user and has no fans.
        String daisy = HomeTabActivityTest.tab(device, HomeTabActivityTest.home(device), HomeProfileFragment.class);
        // describe() lines read "#id [Type] text", so the substring pins both the view and its
        // value.
        assertTrue(daisy, daisy.contains("#user_item_follow_number [TextView] 1"));
        assertTrue(daisy, daisy.contains("#user_item_fans_number [TextView] 0"));

        // Signed in as Rex again, and a new Device is a new launch that reads his counts.
        Accounts.logIn(server, "13900002301");
        Device again = new Device();
        String home = HomeTabActivityTest.tab(again, HomeTabActivityTest.home(again), HomeProfileFragment.class);
        assertTrue(home, home.contains("#user_item_fans_number [TextView] 1"));
        assertTrue(home, home.contains("#user_item_follow_number [TextView] 0"));
    }

    @Test
    public void aNewFanFlagsTheMeTabUntilTheFansListIsOpened() throws Exception {
        Accounts.newUser(server, "13900002311", "Rex");
        String rex = userId();
        Accounts.newUser(server, "13900002312", "Daisy");
        follow(rex);

        Accounts.logIn(server, "13900002311");
        Device device = new Device();
        HomeTabActivity home = HomeTabActivityTest.home(device);
        View flag = home.newFlagViews.get(HomeTabActivity.TAB_IDX_PROFILE);
        // Rex's new fan lights the Me tab's flag on this start.
        waitFor(() -> flag.getVisibility() == View.VISIBLE);

        // The next start: the fan's message was handed on in the run before, and is still unread.
        newRun();
        // A new Device after the reset, so the home screen and its MessageManager are built again.
        device = new Device();
        home = HomeTabActivityTest.home(device);
        View again = home.newFlagViews.get(HomeTabActivity.TAB_IDX_PROFILE);
        waitFor(() -> again.getVisibility() == View.VISIBLE);
        // Taps "Later" if a prompt with it is shown; the result is not checked.
        device.tap("Later");
        HomeTabActivityTest.tab(device, home, HomeProfileFragment.class);
        assertTrue(device.tap("#user_item_coupon"));
        device.back();
        // Visiting the coupon entry and backing out leaves the coupon's own new flag hidden.
        assertFalse(device.describe(), home.findViewById(R.id.user_coupon_push_new_flag).isShown());
        assertTrue(device.tap("#user_item_fans_layout"));
        // Stays on the fans list 1.5 seconds so its load can finish before going back.
        device.settle(Duration.ofMillis(1500));
        device.back();
        // Opening the fans list has cleared the Me tab's flag.
        assertFalse(device.describe(), again.getVisibility() == View.VISIBLE);

        // A third start: the flag must stay off, so the read state outlives the run.
        newRun();
        Device last = new Device();
        View gone = HomeTabActivityTest.home(last).newFlagViews.get(HomeTabActivity.TAB_IDX_PROFILE);
        last.settle(Duration.ofMillis(1500));
        // The settle gives the flag time to appear if it were going to.
        assertFalse(last.describe(), gone.getVisibility() == View.VISIBLE);
    }

    /** As a new run of the app begins: no MessageManager yet, the chat client's kept messages stay. */
    private static void newRun() throws ReflectiveOperationException {
        // Nulls the static "instance", so the next getInstance builds a new manager; other state
        // is left as it is.
        Field instance = MessageManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aNewStoryOfAFollowedUserDotsTheStoriesTabUntilTheFeedIsOpened() throws Exception {
        Accounts.newUser(server, "13900002321", "Rex");
        // The engine is made while Rex is signed in; the story is posted after he signs in again.
        StoryEngine stories = new StoryEngine();
        stories.addCallback(listener);
        String rex = userId();
        Accounts.newUser(server, "13900002322", "Daisy");
        follow(rex);
        Accounts.logIn(server, "13900002321");
        // A text-only story with no pictures.
        stories.addStory("Rex at the beach", Collections.<String>emptyList(), 0);
        waitFor(() -> listener.done.contains("story"));

        Accounts.logIn(server, "13900002322");
        Device device = new Device();
        HomeTabActivity home = HomeTabActivityTest.home(device);
        View dot = home.dotFlagViews.get(HomeTabActivity.TAB_IDX_STORY);
        // The Stories tab's dot shows for Daisy, who follows Rex.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        HomeTabActivityTest.tab(device, home, HomeCommunityFragment.class);
        // Opening the Stories tab clears the dot.
        waitFor(() -> dot.getVisibility() != View.VISIBLE);
    }

    @Test
    public void theProfileBannerGoesOnceTheUserHasAPet() throws Exception {
        Accounts.newUser(server, "13900002331", "Rex");
        UserEngine users = new UserEngine();
        // A one-element array lets the anonymous callback set the flag that the waitFor lambda
        // reads.
        boolean[] added = new boolean[1];
        UserCallback.UserCallbackAdapter callback = new UserCallback.UserCallbackAdapter() {
            @Override
            public void onUpdatePetInfoSuccess(InterfaceProto.ResponseItem resp) {
                added[0] = true;
            }
        };
        users.addCallback(callback);
        String photo = AccountManager.getInstance().getProfile().getUserBaseInfo().getHeadImg().getImgurl();
        // The pet's image reuses the file name of Rex's profile photo, everything after the last
        // '/': ".../a/b.jpg" gives "b.jpg".
        users.sendUpdatePetInfoRequest(CommonDataProto.PetInfo.newBuilder().setNickName("Bella").setPetType(1)
                .setHeadImg(CommonDataProto.ImgInfo.newBuilder().setImgurl(photo.substring(photo.lastIndexOf('/') + 1))).build());
        waitFor(() -> added[0]);

        Accounts.logIn(server, "13900002331");
        Device device = new Device();
        HomeTabActivityTest.home(device);
        device.settle(Duration.ofMillis(1000));
        // No "#tips_text" in the screen means the banner is gone.
        assertFalse(device.describe(), device.describe().contains("#tips_text"));
    }
}
