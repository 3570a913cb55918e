/*
 * Tests private chat between two users who log in one after the other in the same app. login logs
 * in by phone, connects the chat client and waits until the client runs as that user. The chat
 * screen is opened from a rong conversation URI that names the other user's id, and find and
 * button walk its view tree to reach the input and buttons by type or label. The first test sends
 * as one user, then logs in as the other to read what arrived. The second checks that the target
 * survives a re-creation of the screen.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.host.MediaStoreProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.message.ImageMessage;

/**
 * A chat: what one user sends from the conversation screen, a text with an emoji and a picture,
 * reaches the other user's conversation list unread, and the picture shows in their conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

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
    public void aTextWithAnEmojiAndAPictureReachTheOtherUserUnreadAndThePictureShows() throws Exception {
        MessageManager messages = MessageManager.getInstance();
        // b logs in first and a logs in last, so a is the sender on the screen opened below.
        String b = login("13700137021");
        String a = login("13700137022");
        // Registers a media store provider and adds one picture to it, with a file path and an
        // added date, so the picture button has an image to send.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DATA, new File("stubs/server/src/main/resources/pages/subject-1.png").getAbsolutePath());
        picture.put(MediaStore.Images.Media.DATE_ADDED, 100);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);

        Uri chat = Uri.parse("rong://com.rentadex.lorbelia/conversation/private?targetId=" + b);
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(Intent.ACTION_VIEW, chat)).setup().get();
        ((EditText) find(screen.getWindow().getDecorView(), EditText.class)).setText("See you at the park \uD83D\uDE00");
        // The first button sends the typed text and the second sends the picture, so the text goes
        // before the image.
        button(screen.getWindow().getDecorView(), "发送").performClick();
        button(screen.getWindow().getDecorView(), "图片").performClick();
        screen.finish();

        // Logging in as b again makes b the current user, whose list should now hold a's two
        // messages as unread.
        login("13700137021");
        waitFor(() -> messages.getUnreadPrivateCount(a) == 2);
        List<RongIMClient.Conversation> list = messages.getPrivateConversationList();
        assertEquals(1, list.size());
        assertEquals(a, list.get(0).getTargetId());
        assertTrue(list.get(0).getLatestMessage() instanceof ImageMessage);
        // The image is the newer of the two latest messages, so index 1 must be the text, compared
        // character for character with the emoji included.
        assertEquals("See you at the park \uD83D\uDE00", RongIMClient.getInstance()
                .getLatestMessages(RongIMClient.ConversationType.PRIVATE, a, 2).get(1).getContent().toString());

        ConversationActivity received = Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.rentadex.lorbelia/conversation/private?targetId=" + a))).setup().get();
        // Picasso hands loaded pictures to the screen after a delay, which passes only as the clock is advanced.
        waitFor(() -> {
            // Each poll moves the clock 50 ms so Picasso's delayed hand-off can happen. The check
            // passes once the image view holds a drawable 540 pixels wide.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            ImageView shown = (ImageView) received.findViewById(R.id.rc_content);
            return shown != null && shown.getDrawable() != null && shown.getDrawable().getIntrinsicWidth() == 540;
        });
    }

    @Test
    public void afterARotationTheRightButtonStillOpensTheOtherUsersProfile() throws Exception {
        String b = login("13700137023");
        login("13700137024");
        Uri chat = Uri.parse("rong://com.rentadex.lorbelia/conversation/private?targetId=" + b);
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(Intent.ACTION_VIEW, chat)).setup();
        // A rotation re-creates the screen from its saved state.
        controller.recreate();
        // Clears activities started earlier, so the next started activity is the one the title
        // button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        controller.get().findViewById(R.id.title_right_btn).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserProfileNewActivity.class.getName(), profile.getComponent().getClassName());
        // The re-created screen must still know the chat's target, b, and pass it on as the
        // profile's user id.
        assertEquals(b, profile.getStringExtra("key_userid"));
    }

    /** Logs in, connects the chat as the app does when it starts, and answers the user's id. */
    private static String login(String phone) throws Exception {
        Accounts.logIn(server, phone);
        MessageManager.getInstance().connectIfNeeded();
        // The id is read from the profile the login stored, then compared as a string with the
        // chat client's current user id.
        String id = String.valueOf(AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId());
        // The client may not report the new user yet when connectIfNeeded returns, so this waits
        // until it does.
        waitFor(() -> id.equals(RongIMClient.getInstance().getCurrentUserId()));
        return id;
    }

    /**
     * Walks the tree depth-first in child order and returns the first view of the given type, the
     * starting view included, or null if there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same walk as find, but it matches a Button whose text equals the label exactly; it
     * returns null when no button has that label.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
