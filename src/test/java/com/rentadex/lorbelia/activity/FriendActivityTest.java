/*
 * Makes two users on a local server and has the second follow the first from the first's profile
 * screen. Then, still as the second user, it opens the friend picker, waits for the followed user
 * to appear in the follow list, and picks that row. The row must start a conversation whose URI
 * names that user, and the picker must finish itself.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.lorbelia.protocol.CommonDataProto;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The friend picker: a followed user is picked from the follow list and a conversation with
 * that user opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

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
    public void aFollowedUserIsPickedForAConversation() throws Exception {
        Accounts.newUser(server, "13800000051", "Rex");
        // Read right after Rex's signup, while he is the current account; Daisy's signup below
        // replaces it.
        long rex = AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId();
        Accounts.newUser(server, "13800000052", "Daisy");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra(UserProfileActivity.KEY_USERID, "" + rex);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        Button follow = (Button) profile.findViewById(R.id.image_follow);
        // The button reads "Follow" once the profile has loaded; clicking earlier could act on an
        // unloaded screen.
        waitFor(() -> "Follow".equals(follow.getText().toString()));
        follow.performClick();
        // The label turns to "Following" when the follow completes.
        waitFor(() -> "Following".equals(follow.getText().toString()));

        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        ListView list = (ListView) friends.findViewById(R.id.sns_follow_list);
        // Waits for two items with Rex at position 1, the position clicked next.
        waitFor(() -> list.getAdapter().getCount() == 2
                && ((CommonDataProto.SimpleUser) list.getAdapter().getItem(1)).getUserBaseInfo().getUserId() == rex);
        // Clicked with a null view and id 0; the check below relies on the position alone.
        list.performItemClick(null, 1, 0);

        Intent conversation = shadowOf(friends).getNextStartedActivity();
        // The conversation is opened as a URI whose first path segment is "conversation".
        assertEquals("conversation", conversation.getData().getPathSegments().get(0));
        // The targetId query parameter must begin with Rex's id.
        assertTrue(conversation.getData().getQueryParameter("targetId").startsWith("" + rex));
        // The picker finishes once it has started the conversation.
        assertTrue(friends.isFinishing());
    }
}
