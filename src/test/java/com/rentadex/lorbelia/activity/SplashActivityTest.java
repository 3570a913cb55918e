/*
 * Launches the app through Device and moves the main looper's clock with settle() and idleFor()
 * past the splash's timed wait, then checks which screen follows. The first-open preference
 * decides between the guide and the home screen: clearing preferences makes a first run, and
 * writing KEY_FIRST_OPEN false makes a later one. Started activities are read from the
 * application's shadow. The signed-in test sets and then restores the shared AccountManager state.
 */
package com.rentadex.lorbelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.host.Device;
import com.rentadex.lorbelia.utils.PreferenceUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the launcher's splash, then the guide on a first run (whose end leads to the
 * login), else the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Its shadow records every activity start, whichever activity made it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunShowsTheGuideWhoseEndStartsTheLogin() {
        // With KEY_FIRST_OPEN removed, the app sees a first run.
        PreferenceUtils.clear();
        Device device = new Device().launch();
        assertTrue(device.top() instanceof SplashActivity);

        // 2.5 seconds is past the splash's wait; the later-run test shows that 2 seconds already
        // suffice.
        device.settle(Duration.ofMillis(2500));
        assertTrue(device.describe(), device.top() instanceof UserGuideActivity);
        // By now the flag is stored as false; the default of true in this read makes a missing
        // flag fail the check.
        assertFalse(PreferenceUtils.getBoolean(SplashActivity.KEY_FIRST_OPEN, true));

        // The person swipes to the last page and taps its button.
        ((ViewPager) device.find("#guide_vp_whatsnew")).setCurrentItem(3, false);
        // Lets the pager's change of page take effect before the last page's button is clicked.
        device.settle(Duration.ofMillis(200));
        device.find("#guide_go").performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The guide's end passes key_login as the string "1".
        assertEquals("1", next.getStringExtra("key_login"));
        assertTrue(device.top().isFinishing());
    }

    @Test
    public void theGuideOfASignedInUserEndsOnTheHomeScreen() {
        AccountManager account = AccountManager.getInstance();
        // The shared account gets a sid and a profile with user id 7 before launch.
        account.setSid("sid-7");
        account.setProfile(CommonDataProto.UserProfile.newBuilder()
                .setUserBaseInfo(CommonDataProto.UserBaseInfo.newBuilder().setUserId(7)).build());
        try {
            PreferenceUtils.clear();
            Device device = new Device().launch();
            device.settle(Duration.ofMillis(2500));
            ((ViewPager) device.find("#guide_vp_whatsnew")).setCurrentItem(3, false);
            device.settle(Duration.ofMillis(200));
            device.find("#guide_go").performClick();

            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so later tests do not start with this account.
            account.setProfile(CommonDataProto.UserProfile.getDefaultInstance());
            account.setSid("");
        }
    }

    @Test
    public void laterRunsGoFromTheSplashToTheHomeScreen() {
        PreferenceUtils.putBoolean(SplashActivity.KEY_FIRST_OPEN, false);
        Device device = new Device().launch();
        assertTrue(device.top() instanceof SplashActivity);
        // Right after launch the splash has started nothing yet.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        // Advancing the main looper by 2 seconds runs the splash's delayed step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(device.top().isFinishing());
    }

    @Test
    public void backingOutOfTheSplashBeforeItsWaitEndsStartsNoNextScreen() {
        PreferenceUtils.putBoolean(SplashActivity.KEY_FIRST_OPEN, false);
        Device device = new Device().launch();
        // Back finishes the splash before its wait ends; top() is null once no activity is left.
        device.back();
        assertEquals(null, device.top());

        // The same 2 seconds pass, yet the test requires that no screen has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }
}
