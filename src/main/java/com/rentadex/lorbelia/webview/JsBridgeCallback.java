/*
 * Carries replies from native code back into the page by loading javascript: URLs that call
 * Jsbridge.<callbackName>. The WebView is held weakly. A callback name that fails validation is
 * dropped, and after that every send is skipped.
 */
package com.rentadex.lorbelia.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class JsBridgeCallback {

    String url;

    String callbackName;

    WeakReference<WebView> viewRef;

    public JsBridgeCallback(WebView view, String url, String callback) {
        viewRef = new WeakReference<WebView>(view);
        this.url = url;
        this.callbackName = isCallbackName(callback) ? callback : null;
    }

    /**
     * Accepts dot-separated Java identifiers such as "cb.onDone". The -1 split keeps empty parts,
     * so "cb." and "a..b" fail, as do names containing brackets or quotes.
     */
    private static boolean isCallbackName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (String part : name.split("\\.", -1)) {
            if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                char c = part.charAt(i);
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void sendResult(String result) {
        if (!TextUtils.isEmpty(callbackName)) {
            WebView view = viewRef.get();
            if (view != null && !TextUtils.isEmpty(callbackName)) {
                // The result is inserted as a raw script expression, so it must already be valid
                // script, such as a JSON object; null becomes the literal null.
                view.loadUrl("javascript:void(Jsbridge." + callbackName + "(" + result + "));");
            }
        }
    }

    public void notifyNoSuchMethod() {
        if (!TextUtils.isEmpty(callbackName)) {
            WebView view = viewRef.get();
            if (view != null && !TextUtils.isEmpty(callbackName)) {
                view.loadUrl("javascript:void(Jsbridge." + callbackName + "({'ret':1,'result':'no such method'}));");
            }

        }
    }

    /**
     * Runs the script directly, without the Jsbridge wrapper, but still only when a valid callback
     * name was given.
     */
    public void evaluateScript(String script) {
        if (!TextUtils.isEmpty(callbackName)) {
            WebView view = viewRef.get();
            if (view != null) {
                view.loadUrl("javascript:" + script);
            }
        }
    }
}
