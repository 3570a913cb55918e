/*
 * Robolectric tests drive the phone-login screen against a server process that is started once for
 * the class. Each test types a number, taps the SMS button and asks the server for the code it
 * issued to that number. It then types that code, or one chosen to be wrong, and taps login. One
 * case checks that a fresh account ends up logged in and is sent on to the profile editor. The
 * other checks that an empty number gets an inline error and that a wrong code leaves the session
 * and the screen unchanged. settle runs after each test so background work does not carry into the
 * next one.
 */
package com.rentadex.lorbelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in by phone number and SMS code, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    /**
     * One server instance serves every test in the class; it is started before the first test and
     * closed after the last.
     */
    private static ServerProcess server;

    private final Application app = RuntimeEnvironment.getApplication();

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

    @Test
    public void theCodeTheServerSendsLogsANewUserIn() throws Exception {
        LoginPhoneActivity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        screen.phoneInput.setText("13800138000");
        screen.smsButton.performClick();
        String code = server.smsCode("13800138000");
        assertNotNull(code);
        // Waits until the screen reports its SMS countdown as running, so the login tap below does
        // not race the code request.
        waitFor(() -> screen.smsCounting);

        screen.smsInput.setText(code);
        assertTrue(screen.loginButton.isEnabled());
        screen.loginButton.performClick();
        // The screen finishes on a successful login, so the account checks below run only after it
        // has gone that far.
        waitFor(screen::isFinishing);

        // A new account lacks nickname and photo: the app keeps its session and goes on to the profile.
        assertNotEquals("", AccountManager.getInstance().getSid());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("13800138000", AccountManager.getInstance().getProfile().getPhone());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileEditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_islogin", false));
        // The login screen also sets RESULT_CODE for whichever activity started it.
        assertEquals(LoginPhoneActivity.RESULT_CODE, shadowOf(screen).getResultCode());
    }

    @Test
    public void anEmptyNumberAndAWrongCodeAreRefused() throws Exception {
        LoginPhoneActivity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        screen.smsButton.performClick();
        assertEquals(View.VISIBLE, screen.phoneError.getVisibility());
        assertEquals(app.getString(com.rentadex.lorbelia.R.string.toast_phone_null), screen.phoneError.getText().toString());

        screen.phoneInput.setText("13900139000");
        screen.smsButton.performClick();
        String code = server.smsCode("13900139000");
        assertNotNull(code);
        String sid = AccountManager.getInstance().getSid();
        int toasts = shadowOf(app).getShownToasts().size();
        // Picks a six-digit code that cannot match the real one: if the server happened to send
        // 000000, 111111 is typed instead.
        screen.smsInput.setText(code.equals("000000") ? "111111" : "000000");
        screen.loginButton.performClick();
        // Toasts are counted before the tap, so the wait ends on the toast this attempt produces
        // and not on an earlier one.
        waitFor(() -> shadowOf(app).getShownToasts().size() > toasts);

        assertEquals("The SMS code is wrong", toastText());
        assertFalse(screen.isFinishing());
        // The sid captured before the attempt must be unchanged, so a refused code replaces no
        // session.
        assertEquals(sid, AccountManager.getInstance().getSid());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Returns the newest toast's text. When the toast has a custom view, the text of every
     * TextView inside it is joined with spaces and trimmed; when it has no view, Robolectric's
     * latest-toast text is used.
     */
    private String toastText() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        View view = toasts.get(toasts.size() - 1).getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString().trim();
    }

    /**
     * Depth-first walk that appends each TextView's text and a space. Buttons are TextView
     * subclasses and count too; any other non-group view adds nothing.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
