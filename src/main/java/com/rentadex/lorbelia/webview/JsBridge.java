/*
 * Turns a URL with the lorbelia scheme into a call on AppInterface. The host names the method and
 * the first path segment names the JavaScript callback. The query values, kept in order and still
 * percent-encoded, become the string arguments. A host that AppInterface says it cannot handle is
 * instead opened with an ACTION_VIEW intent from BaseActivity.sTopActivity, and that activity is
 * then finished.
 */
package com.rentadex.lorbelia.webview;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.rentadex.lorbelia.activity.BaseActivity;
import com.rentadex.lorbelia.utils.ULog;

import java.util.ArrayList;
import java.util.List;

public class JsBridge {

    public AppInterface appInterface;

    public JsBridge() {
        appInterface = new AppInterface();
    }

    /**
     * Stores the listener on appInterface before invoking, so the handler's jsBridgeListener field
     * refers to the listener of the current call.
     */
    public void callHandler(String methodName, List<String> params, JsBridgeListener listener) {
        JsHandler handler = appInterface;
        appInterface.jsBridgeListener = listener;
        if (handler != null) {
            handler.invoke(methodName, params, listener);
        } else {
            if (listener != null) {
                listener.sendNoSuchMethod();
            }
        }
    }

    /**
     * Returns false for a null URL or another scheme, and true for every lorbelia URL whichever
     * branch runs.
     */
    public boolean handleUrl(WebView webView, String url) {
        // 解析url
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!uri.getScheme().equals("lorbelia")) {
            return false;
        }
        // Keys are ignored and only the text after the first '=' of each pair is kept, so
        // ?a=x%20y&b=2 gives [x%20y, 2]. A pair with no value, such as a or a=, throws inside the
        // loop; the catch keeps the values added before it and drops the rest.
        String params = uri.getEncodedQuery();
        List<String> proto_params = new ArrayList<String>();

        try {
            if (!TextUtils.isEmpty(params)) {
                String pp[] = params.split("&");
                if (pp != null) {
                    for (int i = 0; i < pp.length; ++i) {
                        proto_params.add(pp[i].split("=")[1]);
                    }
                }
            }
        } catch (Throwable e) {
            ULog.error("JsBridge", "parse proto params error. ", e);
        }

        List<String> paths = uri.getPathSegments();
        String host = uri.getHost();
        boolean handled = false;
        if (!appInterface.canHandleHost(host)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            BaseActivity.sTopActivity.startActivity(intent);
            BaseActivity.sTopActivity.finish();
            handled = true;
        } else {
            // With no path segment the callback name is null, and the listener then writes nothing
            // back to the page.
            String callbackName = paths.size() > 0 ? paths.get(0) : null;
            callHandler(host, proto_params, new JsBridgeListener(webView, url, callbackName));
            handled = true;
        }
        return handled;
    }
}
