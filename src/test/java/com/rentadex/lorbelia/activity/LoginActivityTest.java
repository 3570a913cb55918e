package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.ServerProcess.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.wxapi.WXEntryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Signing in with WeChat: the WeChat stand-in approves, WeChat's sign-in service (the server
 * replacement's /weixin stand-in) turns the code into an openid, and the app logs that account in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static ServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerProcess.start();
        System.setProperty("lorbelia.weixin", server.address + "/weixin");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("lorbelia.weixin");
        server.close();
    }

    /** Taps WeChat on the login screen; WeChat answers; returns the account that was logged in. */
    private static long signInWithWeChat() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_wechat).performClick();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserProfileEditActivity.class.getName(), next.getComponent().getClassName());
        return AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId();
    }

    @Test
    public void theSameWeChatCodeLogsTheSameNewAccountIn() throws Exception {
        assertEquals(signInWithWeChat(), signInWithWeChat());
    }
}
