/*
 * Checks the switch of server environment against two local server processes. The first to start
 * is named to the app as the test server through a system property, and the second serves as
 * release. The test signs in on release, taps the test button, expects a logout and the login
 * screen, then asks for an SMS code and finds it on the test server.
 */
package com.rentadex.lorbelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Switching the server environment: after the switch to "test" the app logs in again, and its
 * requests go to the test environment's server.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentActivityTest {

    private static ServerProcess test;
    private static ServerProcess release;

    @BeforeClass
    public static void startServers() throws Exception {
        test = ServerProcess.start();
        // Set between the two starts, so the address given to the app is the first process's and
        // never the release one's.
        System.setProperty("lorbelia.server.test", test.address);
        release = ServerProcess.start();
    }

    @AfterClass
    public static void stopServers() {
        release.close();
        test.close();
    }

    @Test
    public void switchToTestChangesTheServer() throws Exception {
        // The account starts on release, so a logged-in session exists for the switch to drop.
        Accounts.logIn(release, "13800000192");
        EnvironmentActivity screen = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();
        screen.findViewById(R.id.change_test).performClick();
        // Switching logs the user out, and the app then starts LoginActivity.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // A phone other than the one signed in on release, so the code looked up below belongs to
        // this request.
        login.phoneInput.setText("13800000193");
        login.smsButton.performClick();
        // A non-null code on the test server shows the SMS request was sent there after the
        // switch.
        assertNotNull(test.smsCode("13800000193"));
    }
}
