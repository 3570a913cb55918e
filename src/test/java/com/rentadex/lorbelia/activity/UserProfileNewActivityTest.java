/*
 * Checks following from another user's profile screen: the viewer follows Rex, reopens the screen
 * to see the state the server returns, then unfollows and reopens again. Each open builds a fresh
 * activity, so the follow label it shows comes from what it loads and not from the earlier screen.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;

import android.content.Intent;

import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Another user's profile: following and unfollowing that user, as the server then tells it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileNewActivityTest {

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
    public void aUserIsFollowedAndUnfollowedFromTheProfile() throws Exception {
        Accounts.newUser(server, "13800000021", "Rex");
        // Read right after Rex registers, while the account manager's profile is still his; the
        // numeric id becomes a String for the Intent extra.
        String rex = "" + AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId();
        // Daisy registers last, so she is the viewer who follows and unfollows Rex.
        Accounts.newUser(server, "13800000022", "Daisy");

        UserProfileNewActivity profile = open(rex, "Follow");
        profile.followText.performClick();
        // The label changes only after the server answers, so it is polled rather than read right
        // after the click.
        waitFor(() -> "Following".equals(profile.followText.getText().toString()));

        UserProfileNewActivity again = open(rex, "Following");
        again.followText.performClick();
        waitFor(() -> "Follow".equals(again.followText.getText().toString()));
        // A third fresh screen confirms that the server kept the unfollow.
        open(rex, "Follow");
    }

    /** Opens the profile of userId and waits until it shows the user with this follow button. */
    private static UserProfileNewActivity open(String userId, String followButton) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileNewActivity.class)
                .putExtra(UserProfileNewActivity.KEY_USERID, userId);
        UserProfileNewActivity profile = Robolectric.buildActivity(UserProfileNewActivity.class, intent).setup().get();
        // Waiting on the title as well as the button ties the check to Rex's loaded profile.
        waitFor(() -> "Rex".equals(profile.titleText.getText().toString())
                && followButton.equals(profile.followText.getText().toString()));
        return profile;
    }
}
