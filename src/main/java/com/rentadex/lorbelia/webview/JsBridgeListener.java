/*
 * Carries one bridge call's reply back to the page by loading javascript: URLs in the WebView,
 * which is held only weakly so a pending reply does not keep the view alive. Replies call
 * Jsbridge.<callbackName>(...) and are sent only when the callback name is non-empty and the view
 * still exists. Results and errors are also sent only when the name matches CALLBACK_NAME_PATTERN.
 */
package com.rentadex.lorbelia.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public class JsBridgeListener {
    WeakReference<WebView> webViewRef;
    String pageUrl;
    String callbackName;

    /**
     * Accepts dotted identifiers only: cb1 and ns.cb_2 match, while cb(1) does not.
     */
    private static final Pattern CALLBACK_NAME_PATTERN =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    private static boolean isValidCallbackName(String name) {
        return name != null && CALLBACK_NAME_PATTERN.matcher(name).matches();
    }

    public JsBridgeListener(WebView webView, String pageUrl, String callbackName) {
        this.webViewRef = new WeakReference<WebView>(webView);
        this.pageUrl = pageUrl;
        this.callbackName = callbackName;
    }

    /**
     * The result is spliced in as a raw script expression, and a null result yields
     * Jsbridge.cb(null).
     */
    public void sendResult(String result) {
        if (!TextUtils.isEmpty(callbackName)) {
            WebView webView = webViewRef.get();
            if (webView != null) {
                if (!TextUtils.isEmpty(callbackName) && isValidCallbackName(callbackName)) {
                    webView.loadUrl("javascript:void(Jsbridge." + callbackName + "(" + result + "));");
                }
            }
        }
    }

    public void sendNoSuchMethod() {
        if (!TextUtils.isEmpty(callbackName)) {
            WebView webView = webViewRef.get();
            if (webView != null) {
                if (!TextUtils.isEmpty(callbackName) && isValidCallbackName(callbackName)) {
                    webView.loadUrl("javascript:void(Jsbridge." + callbackName + "({'ret':1,'result':'no such method'}));");
                }
            }
        }
    }

    /**
     * Needs a non-empty callback name but skips the pattern check, because the name is not part of
     * the script that runs.
     */
    public void evaluateScript(String script) {
        if (!TextUtils.isEmpty(callbackName)) {
            WebView webView = webViewRef.get();
            if (webView != null) {
                webView.loadUrl("javascript:" + script);
            }
        }
    }
}
