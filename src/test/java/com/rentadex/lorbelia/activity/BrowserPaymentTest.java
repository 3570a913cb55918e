/*
 * Pays from the order page through WeChat. A link on that page, handed to the browser's
 * WebViewClient, starts WXPayEntryActivity, and setting that activity up answers the payment and
 * tells the page by loading a javascript: address. The page, link and client helpers come from
 * BrowserActivityTest.
 */
package com.rentadex.lorbelia.activity;

import static com.rentadex.lorbelia.activity.BrowserActivityTest.client;
import static com.rentadex.lorbelia.activity.BrowserActivityTest.link;
import static com.rentadex.lorbelia.activity.BrowserActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.wxapi.WXPayEntryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page's payment through the JS bridge, with WeChat on the device (its stand-in leaves every
 * payment unpaid). In a class of its own: WeixinPay is made once per process, with the application
 * of the first test that asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserPaymentTest {

    private static ServerProcess server;

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aWeixinPaymentEndsUnpaidAndThePageIsTold() throws Exception {
        // Registers a package under WeChat's package name, so the device has WeChat installed for
        // the app to find.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weixin);
        BrowserActivity browser = open(AppConfig.getOrderUrl());

        assertTrue(client(browser).shouldOverrideUrlLoading(browser.webView, link(AppConfig.getOrderUrl(), "Pay with WeChat")));
        // The next activity the app starts is the payment answer; building the activity from that
        // intent delivers the answer.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();

        // The page is told through Jsbridge.onPay, and ret "1" is what this unpaid payment yields.
        assertEquals("javascript:void(Jsbridge.onPay({\"ret\":\"1\"}));", shadowOf(browser.webView).getLastLoadedUrl());
    }
}
