/*
 * Robolectric test of user search on the find-friends screen, against a server started without a
 * prepared store. It creates two users through Accounts.newUser and opens the screen with KEY_TYPE
 * set. Tapping the keyword field opens a search dialog, and typing "bud" and sending the IME
 * search action lists the matches. Only Buddy is expected, with an enabled follow button; the test
 * expects the lowercase fragment to match the capitalised nickname.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Finding another user by nickname from the search bar of the find-friends screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendActivityTest {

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
    public void aUserIsFoundByPartOfTheNickname() throws Exception {
        Accounts.newUser(server, "13800000031", "Buddy");
        Accounts.newUser(server, "13800000032", "Nala");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFriendActivity.class)
                .putExtra(SearchFriendActivity.KEY_TYPE, true);
        SearchFriendActivity screen = Robolectric.buildActivity(SearchFriendActivity.class, intent).setup().get();

        screen.findViewById(R.id.et_search_keyword).performClick();
        // Advancing the looper by a second lets the posted work that shows the search dialog run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog search = ShadowDialog.getLatestDialog();
        // The dialog has its own field with the same id as the screen's field, so it is looked up
        // on the dialog.
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        keyword.setText("bud");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        ListView results = search.findViewById(R.id.search_result_list);
        // Nala must not match, so exactly one row is awaited.
        waitFor(() -> results.isShown() && results.getAdapter().getCount() == 1);
        // The ListView makes no child views until layout, so rows are populated before
        // getChildAt(0).
        shadowOf(results).populateItems();
        TextView name = results.getChildAt(0).findViewById(R.id.fans_name);
        assertEquals("Buddy", name.getText().toString());
        assertTrue(results.getChildAt(0).findViewById(R.id.fans_follow).isEnabled());
    }
}
