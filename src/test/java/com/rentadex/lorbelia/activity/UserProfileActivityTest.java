/*
 * Signs up two users on one server process, then opens the first user's profile as the second and
 * follows them. open() builds UserProfileActivity for a user id and waits until both the title and
 * the follow button show. The second open() therefore checks that a fresh screen gets the follow
 * state back from the server.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;

import android.content.Intent;
import android.widget.Button;

import com.rentadex.lorbelia.R;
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
 * The older profile screen: another user's profile, followed from its header, as the server then
 * tells it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    /**
     * Started once for the class and closed after it.
     */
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
    public void anotherUsersProfileIsShownAndFollowed() throws Exception {
        Accounts.newUser(server, "13800000041", "Rex");
        // Rex's id is read while Rex is still signed in, and kept as a string, the form the extra
        // takes.
        String rex = "" + AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId();
        // Signing up Daisy makes her the signed-in user who follows Rex.
        Accounts.newUser(server, "13800000042", "Daisy");

        UserProfileActivity profile = open(rex, "Follow");
        profile.findViewById(R.id.image_follow).performClick();
        // The button text changes once the follow request is answered.
        waitFor(() -> "Following".equals(((Button) profile.findViewById(R.id.image_follow)).getText().toString()));
        open(rex, "Following");
    }

    /** Opens the profile of userId and waits until it shows the user with this follow button. */
    private static UserProfileActivity open(String userId, String followButton) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra(UserProfileActivity.KEY_USERID, userId);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        // The title is compared with "Rex", so this helper only waits correctly for Rex's profile.
        waitFor(() -> "Rex".equals(profile.titleText.getText().toString())
                && followButton.equals(((Button) profile.findViewById(R.id.image_follow)).getText().toString()));
        return profile;
    }
}
