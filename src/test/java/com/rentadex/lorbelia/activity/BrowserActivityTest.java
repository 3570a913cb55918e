/*
 * Drives the in-app browser through the pages the test server serves, and does the WebView's part
 * itself because Robolectric's WebView loads nothing. Each test opens a page with open, which
 * checks that the activity asked its WebView to load that address. It then reads a link's address
 * from the page's HTML with link and hands that address, or a load failure, straight to the
 * browser's WebViewClient taken from client. Results of activities started for a result are passed
 * back by hand. The server starts once per class, and ServerProcess.settle runs after every test.
 */
package com.rentadex.lorbelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.ServerProcess;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.host.Device;
import com.rentadex.lorbelia.utils.AppConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The browser against the server replacement's pages. Robolectric's WebView neither loads nor runs a
 * page, so the test does the WebView's part: it fetches the page, follows a link of it through the
 * browser's WebViewClient, and reports a failed load to that client, as the WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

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
    public void aServicePageLinkOpensTheFaqThroughTheLinkProxy() throws Exception {
        // The service page for the value 2 is opened, then fetched again by link, since the
        // WebView in the browser loads nothing here.
        BrowserActivity browser = open(AppConfig.getServiceUrl(2));
        String link = link(AppConfig.getServiceUrl(2), "Read the FAQ");

        // A true return means the browser handles the link itself instead of letting the WebView
        // follow it; here it starts LinkProxyActivity with the link's custom-scheme address as its
        // data.
        assertTrue(client(browser).shouldOverrideUrlLoading(browser.webView, link));
        Intent proxy = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkProxyActivity.class.getName(), proxy.getComponent().getClassName());
        assertEquals(Uri.parse("lorbelia://subjectlist"), proxy.getData());

        // Setting the proxy up runs its handling of that address, which in turn starts
        // FaqActivity.
        Robolectric.buildActivity(LinkProxyActivity.class, proxy).setup();
        assertEquals(FaqActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMissingPageShowsTheErrorViewWhoseTapReloads() throws Exception {
        // The server has no page at this path, so it answers 404. The address is opened in the
        // browser and also fetched directly to get the real status and error body.
        String url = AppConfig.getServerAddress() + "/h5/nothing-here.html";
        BrowserActivity browser = open(url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(404, page.getResponseCode());

        // The failed main-frame load is reported as the WebView would report it. The server's
        // status, reason and error stream make up the response; getErrorStream is used because a
        // 404 has no normal input stream.
        client(browser).onReceivedHttpError(browser.webView, new Device.MainFrame(url),
                new WebResourceResponse("text/plain", "utf-8", page.getResponseCode(), "Not Found",
                        Collections.<String, String>emptyMap(), page.getErrorStream()));
        assertEquals(View.VISIBLE, browser.errorView.getVisibility());
        assertEquals(View.GONE, browser.webView.getVisibility());

        // Tapping the error view's content asks the WebView to reload, which the shadow counts. As
        // the reload loads nothing, onPageFinished is called by hand, and the page view shows
        // again.
        browser.errorView.findViewById(R.id.empty_layout).performClick();
        assertEquals(1, shadowOf(browser.webView).getReloadInvocations());
        client(browser).onPageFinished(browser.webView, url);
        assertEquals(View.GONE, browser.errorView.getVisibility());
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
    }

    @Test
    public void loggingInByPhoneFromThePageReturnsToItAndTellsIt() throws Exception {
        BrowserActivity browser = open(AppConfig.getMemberUrl());
        assertTrue(client(browser).shouldOverrideUrlLoading(browser.webView, link(AppConfig.getMemberUrl(), "Log in to join")));
        // The member page's login link makes the browser start LoginActivity for a result. That
        // intent is kept so the same request can be answered later.
        Intent toLogin = shadowOf(browser).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.login_login).performClick();
        Intent toPhone = shadowOf(login).getNextStartedActivityForResult().intent;
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class, toPhone).setup().get();
        phone.phoneInput.setText("13600136000");
        phone.smsButton.performClick();
        // The code is the one the test server sent for this number.
        phone.smsInput.setText(server.smsCode("13600136000"));
        phone.loginButton.performClick();
        ServerProcess.waitFor(phone::isFinishing);

        // Robolectric does not carry results back between these activities, so they are passed by
        // hand, each matched by the intent that started it. The phone screen's result goes to the
        // login screen, which then finishes, and the login screen's result goes to the browser.
        shadowOf(login).receiveResult(toPhone, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertTrue(login.isFinishing());
        shadowOf(browser).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The browser tells the page by loading a javascript: address that calls Jsbridge.onLogin
        // with a JSON object. The test expects logintype "3" in it, along with the session id the
        // account now holds.
        String told = shadowOf(browser.webView).getLastLoadedUrl();
        assertTrue(told, told.startsWith("javascript:void(Jsbridge.onLogin({") && told.contains("\"logintype\":\"3\"")
                && told.contains("\"sid\":\"" + AccountManager.getInstance().getSid() + "\""));
    }

    static BrowserActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("key-url", url);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // By the end of setup the browser must already have asked its WebView to load the address
        // given as the "key-url" extra.
        assertEquals(url, shadowOf(browser.webView).getLastLoadedUrl());
        return browser;
    }

    static WebViewClient client(BrowserActivity browser) {
        return shadowOf(browser.webView).getWebViewClient();
    }

    /** The address of the page's link with that text. */
    static String link(String pageUrl, String text) throws Exception {
        String html;
        try (InputStream in = new URL(pageUrl).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Matches the first a tag with an href whose text, up to the next '<', contains the wanted
        // text, so that text must come before any tag nested in the link. Pattern.quote keeps the
        // wanted text literal.
        Matcher link = Pattern.compile("<a [^>]*href=\"([^\"]*)\"[^>]*>[^<]*" + Pattern.quote(text)).matcher(html);
        assertTrue("no link " + text + " in " + pageUrl, link.find());
        // The address comes from HTML, where an ampersand is written &amp;. For example,
        // href="list?a=1&amp;b=2" gives "list?a=1&b=2"; other entities are left as they are.
        return link.group(1).replace("&amp;", "&");
    }
}
