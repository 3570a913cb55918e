/*
 * Robolectric tests of chat names, the operator notice and notifications, run against a server
 * process whose store file is seeded with one notice before start. newUser registers and logs in
 * an account, connects the messaging client and blocks until the Rong IM client reports that
 * account's id. Only then does a test send or insert messages. The tests read posted notifications
 * through the notification manager's shadow. They drive a simulated Device through the chat list,
 * turn off Settings switches before a message arrives, and follow the lock-screen activity through
 * to the home tabs.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.fragment.HomeMessageFragment;
import com.rentadex.lorbelia.host.Device;
import com.rentadex.lorbelia.utils.PreferenceUtils;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Messages: the names of the people one chats with, the operator's notice (put in with the
 * server's AddContent) as a message and a notification that sounds and vibrates as Settings say,
 * and on the lock screen when the screen is locked.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticesTest {

    /**
     * One server serves every test, and the seeded notice is in its store from the start. The
     * notice test and the silent-switch test both wait for a notification right after creating
     * their user.
     */
    private static ServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The temporary file is the server's store; the notice is written into it before start, so
        // the server has it from its first request.
        File store = File.createTempFile("store", ".bin");
        ServerProcess.addContent(store, "notice", "Park day", "Bring your dog on Sunday");
        server = ServerProcess.start(store);
    }

    @After
    public void settle() throws Exception {
        ServerProcess.settle();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Returns the user's id as a decimal string. Connecting is not enough on its own: waiting on
     * getCurrentUserId ensures the IM connection belongs to this account before the caller sends
     * or inserts messages.
     */
    private static String newUser(String phone, String nickName) throws Exception {
        Accounts.newUser(server, phone, nickName);
        MessageManager.getInstance().connectIfNeeded();
        String id = String.valueOf(AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId());
        waitFor(() -> id.equals(RongIMClient.getInstance().getCurrentUserId()));
        return id;
    }

    /** The notification the app shows now (it posts each under one id), or null. */
    private static Notification shown() {
        // Only the first posted notification is read.
        List<Notification> all = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.isEmpty() ? null : all.get(0);
    }

    @Test
    public void aChatRowAndItsTitleShowTheOtherUsersName() throws Exception {
        String alice = newUser("13900002401", "Alice");
        newUser("13900002402", "Bobby");
        // Sent while Bobby is the current user, addressed to Alice's id, so Alice has a
        // conversation with Bobby.
        RongIMClient.getInstance().sendMessage(RongIMClient.ConversationType.PRIVATE, alice, TextMessage.obtain("Walk at six?"));
        // Logging Alice in again makes her the current user, so the home screen opened next shows
        // her side of the chat.
        newUser("13900002401", "Alice");

        // Marks the app as opened before, so the launch does not take the first-open path.
        PreferenceUtils.putBoolean(SplashActivity.KEY_FIRST_OPEN, false);
        // The device gets fixed amounts of time to reach the home tabs. The message tab is then
        // picked by its fragment class name, which serves as the tab tag.
        Device device = new Device().launch();
        device.settle(Duration.ofMillis(2500));
        ((HomeTabActivity) device.top()).tabHost.setCurrentTabByTag(HomeMessageFragment.class.getName());
        device.settle(Duration.ofMillis(1500));
        // describe() is a text dump of the screen; the expected line gives the view id, the view
        // type and the text.
        waitFor(() -> device.describe().contains("#msg_item_title [TextView] Bobby"));
        device.tap("Walk at six?");
        device.settle(Duration.ofMillis(500));
        // The dump is the failure message, so a wrong screen shows what was on it.
        assertTrue(device.describe(), device.top() instanceof ConversationActivity);
        assertTrue(device.describe(), device.describe().contains("Bobby"));
    }

    @Test
    public void theOperatorsNoticeIsInTheNotificationsListAndANotificationWithSoundAndVibration() throws Exception {
        newUser("13900002403", "Carol");
        // The pair's second element is the list; exactly one entry is expected, the seeded notice.
        waitFor(() -> MessageManager.getInstance().getSystemMessages().second.size() == 1);
        assertEquals("Bring your dog on Sunday", MessageManager.getInstance().getSystemMessages().second.get(0).getContent());
        waitFor(() -> shown() != null);
        assertEquals("Park day", shown().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notice's notification must carry both the sound and the vibrate default flags.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, shown().defaults);
    }

    @Test
    public void theSettingsSwitchesTurnedOffKeepAMessagesNotificationSilent() throws Exception {
        newUser("13900002404", "Dora");
        waitFor(() -> shown() != null);
        // The switches are turned off on a live Settings screen, so the change goes through that
        // screen's own listeners.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.setting_switch_voice)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.setting_switch_shake)).setChecked(false);
        // Puts a message from user 10001 into the client. The wait ends once the shown
        // notification's text is "Hello", meaning it now belongs to this message.
        RongIMClient.getInstance().insertMessage(RongIMClient.ConversationType.PRIVATE, "10001", "10001", TextMessage.obtain("Hello"));
        waitFor(() -> "Hello".equals(String.valueOf(shown().extras.getCharSequence(Notification.EXTRA_TEXT))));
        // Zero defaults means neither sound nor vibration.
        assertEquals(0, shown().defaults);
    }

    @Test
    public void aNoticeWhileTheScreenIsLockedOpensTheLockScreenAndUnlockingGoesOnToTheMessages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The keyguard shadow now reports restricted input mode, so the notice arrives while the
        // screen counts as locked.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        newUser("13900002405", "Emma");
        // A one-element array lets the lambda record the intent, because locals it captures must
        // be effectively final.
        Intent[] opened = new Intent[1];
        waitFor(() -> {
            // Each poll takes the next started-activity intent off the queue, so intents for other
            // activities are passed over until the lock screen's appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && LockScreenActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });

        // Built from the intent it was started with, so it shows that notice.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, opened[0]).setup().get();
        assertEquals("Park day", ((TextView) lock.findViewById(R.id.ls_title)).getText().toString());
        lock.findViewById(R.id.ls_confirm_btn).performClick();
        // The confirm tap starts the unlock activity; setting that up in turn starts
        // HomeTabActivity, which is read off the application's queue.
        Intent unlock = shadowOf(lock).getNextStartedActivity();
        Robolectric.buildActivity(LSUnlockActivity.class, unlock).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 keeps a missing extra from passing; the messages tab is expected at
        // index 3.
        assertEquals(3, next.getIntExtra("tab_idx", 0));
    }
}
