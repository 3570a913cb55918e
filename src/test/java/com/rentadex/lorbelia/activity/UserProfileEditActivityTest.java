/*
 * Drives a new account through the profile-edit screen, into the recommendation list, and then
 * through each recommended user's fans list, all against one test server. Two accounts are
 * registered first so that the third, logging in fresh, has exactly two users to be recommended.
 * Each screen is built from the Intent that the previous screen started, so the steps have to run
 * in this order.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.lorbelia.protocol.CommonDataProto.SimpleUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A new user completes the profile, is shown the users it may follow, follows them, and then is
 * among their fans.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileEditActivityTest {

    /**
     * Started once before the test and closed after it; accounts the test registers stay on it
     * until then.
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
    public void aNewUserFollowsTheRecommendedUsersAndIsAmongTheirFans() throws Exception {
        // These two are registered first because the recommendation step later expects exactly
        // these users, in this order.
        Accounts.newUser(server, "13800000001", "Bella");
        Accounts.newUser(server, "13800000002", "Max");

        // A phone number with no profile yet, so the profile built next starts empty.
        Accounts.logIn(server, "13800000003");
        UserProfileEditActivity edit = Accounts.newUserProfile();
        // The photo shown is the picked one, not the account's (empty) head.
        String picked = edit.getIntent().getStringExtra("PhotoConst.SINGLE_PHOTO_PATH");
        // The check is containment rather than equality, so it passes as long as the picked path
        // appears anywhere in the loaded URL.
        String shown = String.valueOf(((ImageLoader) edit.photoView.getDrawable()).getURL());
        assertTrue(shown, shown.contains(picked));
        // Done stays disabled until both a gender and a nickname are set, and the checks below
        // expect it enabled only after both.
        assertFalse(edit.doneButton.isEnabled());
        // A new user has no gender yet: one tap picks male.
        edit.genderLayout.performClick();
        assertEquals("Male", edit.genderValue.getText().toString());
        edit.nickInput.setText("Luna");
        assertTrue(edit.doneButton.isEnabled());
        edit.doneButton.performClick();
        // Saving goes through the server, so the test polls until the screen finishes before it
        // reads the saved profile.
        waitFor(edit::isFinishing);
        assertEquals("Luna", AccountManager.getInstance().getProfile().getUserBaseInfo().getNickName());
        assertEquals(UserProfileEditActivity.GENDER_MALE, AccountManager.getInstance().getProfile().getUserBaseInfo().getSex());

        // Finishing the edit screen starts the recommendation screen, and that Intent is reused so
        // the screen gets whatever extras it was sent.
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), next.getComponent().getClassName());
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, next).setup().get();
        // The list fills asynchronously from the server; its two entries are Bella and Max, the
        // only other accounts.
        waitFor(() -> recommend.userList.size() == 2);
        assertEquals(List.of("Bella", "Max"), names(recommend.userList));
        ListView list = recommend.findViewById(R.id.recommend_list);
        // populateItems makes the ListView create its row views, so getChildAt can return the rows
        // to tap.
        shadowOf(list).populateItems();
        for (int i = 0; i < 2; i++) {
            // Each tap checks one recommended user, so both are followed when commit is clicked.
            list.getChildAt(i).findViewById(R.id.item_recommend_check).performClick();
        }
        recommend.commitButton.performClick();
        waitFor(recommend::isFinishing);
        assertEquals(HomeTabActivity.class.getName(),
                shadowOf(recommend).getNextStartedActivity().getComponent().getClassName());

        // Logs in as each followed user in turn; Luna has to appear in both fans lists.
        for (String fan : List.of("13800000001", "13800000002")) {
            Accounts.logIn(server, fan);
            Intent fans = new Intent(RuntimeEnvironment.getApplication(), RelationActivity.class)
                    .putExtra(RelationActivity.KEY_ISFANS, true);
            RelationActivity relation = Robolectric.buildActivity(RelationActivity.class, fans).setup().get();
            ListView fansList = relation.findViewById(R.id.sns_fans_list);
            // The list's first row is its pull-to-refresh header.
            waitFor(() -> fansList.getAdapter() != null && fansList.getAdapter().getCount() == 2);
            shadowOf(fansList).populateItems();
            // Index 1 skips the header row.
            assertEquals("Luna", ((TextView) fansList.getChildAt(1).findViewById(R.id.fans_name)).getText().toString());
        }
    }

    /**
     * Maps users to nicknames in list order, so the recommendation order can be compared with a
     * plain list.
     */
    private static List<String> names(List<SimpleUser> users) {
        List<String> names = new ArrayList<>();
        for (SimpleUser user : users) {
            names.add(user.getUserBaseInfo().getNickName());
        }
        return names;
    }
}
