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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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
        return signInWithWeChat(false);
    }

    /**
     * As above; with awayForTheReply the person leaves the login screen (Home) once WeChat is
     * asked, and comes back after the server has answered the login.
     */
    private static long signInWithWeChat(boolean awayForTheReply) throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        login.findViewById(R.id.login_wechat).performClick();
        if (awayForTheReply) {
            screen.pause();
        }
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        if (awayForTheReply) {
            waitFor(() -> ShadowDialog.getLatestDialog() == login.getProgressDlg()); // the login is sent
            ServerProcess.settle(); // and its reply has come
            screen.resume();
        }
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserProfileEditActivity.class.getName(), next.getComponent().getClassName());
        return AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId();
    }

    @Test
    public void theSameWeChatCodeLogsTheSameNewAccountIn() throws Exception {
        assertEquals(signInWithWeChat(), signInWithWeChat());
    }

    @Test
    public void aWeChatLoginAnsweredWhileTheScreenIsAwayFinishesOnReturn() throws Exception {
        signInWithWeChat(true);
    }
}
