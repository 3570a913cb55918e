package com.rentadex.lorbelia.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class JsBridgeListener {
    WeakReference<WebView> webViewRef;
    String pageUrl;
    String callbackName;

    public JsBridgeListener(WebView webView, String pageUrl, String callbackName) {
        this.webViewRef = new WeakReference<WebView>(webView);
        this.pageUrl = pageUrl;
        this.callbackName = callbackName;
    }

    public void sendResult(String result) {
        if (!TextUtils.isEmpty(callbackName)) {
            WebView webView = webViewRef.get();
            if (webView != null) {
                if (!TextUtils.isEmpty(callbackName)) {
                    webView.loadUrl("javascript:void(Jsbridge." + callbackName + "(" + result + "));");
                }
            }
        }
    }

    public void sendNoSuchMethod() {
        if (!TextUtils.isEmpty(callbackName)) {
            WebView webView = webViewRef.get();
            if (webView != null) {
                if (!TextUtils.isEmpty(callbackName)) {
                    webView.loadUrl("javascript:void(Jsbridge." + callbackName + "({'ret':1,'result':'no such method'}));");
                }
            }
        }
    }

    public void evaluateScript(String script) {
        if (!TextUtils.isEmpty(callbackName)) {
            WebView webView = webViewRef.get();
            if (webView != null) {
                webView.loadUrl("javascript:" + script);
            }
        }
    }
}
