/*
 * Intercepts lorbelia: URLs from a WebView and turns the query into a parameter map. It then runs
 * the command named by the host on its AppInterface and replies to the script callback named by
 * the first path segment. Other hosts of the scheme are passed to JumpUtil.openLinkProxy.
 */
package com.rentadex.lorbelia.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.rentadex.lorbelia.activity.BaseActivity;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.LogUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlSchemeRouter {

    public AppInterface appInterface;

    public UrlSchemeRouter() {
        appInterface = new AppInterface();
    }

    public void release() {
        appInterface.release();
    }

    /**
     * Points appInterface.jsBridgeListener at this callback before invoking, so delayed login,
     * share and pay results go to the most recent caller.
     */
    public void dispatch(String method, Map<String, String> params, JsBridgeCallback callback) {

        BaseJsInterface target = null;
        appInterface.jsBridgeListener = callback;
        target = appInterface;

        if (target != null) {
            target.invoke(method, params, callback);
        } else {
            if (callback != null) {
                callback.notifyNoSuchMethod();
            }
        }
    }

    public boolean handleUrl(WebView webView, String url) {
        if (url == null) {
            return false;
        }

        Uri uri = Uri.parse(url);
        if (!uri.getScheme().equals("lorbelia")) {
            return false;
        }

        // Values are URL-decoded but keys are not. A later duplicate key overwrites an earlier
        // one, and text after a second = is lost; for example a=b=c gives a -> b. A parse error
        // keeps the pairs read so far.
        String query = uri.getEncodedQuery();
        final Map<String, String> params = new HashMap<String, String>();

        try {
            if (!TextUtils.isEmpty(query)) {
                final String[] pathSegments = query.split("&");
                if (pathSegments != null) {
                    for (int i = 0; i < pathSegments.length; i++) {
                        final String[] keyValue = pathSegments[i].split("=");
                        params.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1]) : "");
                    }
                }
            }
        } catch (Throwable t) {
            LogUtils.error("JsBridge", "parse proto params error. ", t);
        }

        final List<String> pathSegment = uri.getPathSegments();
        final String host = uri.getHost();
        // Unknown hosts are still reported as handled, because this branch returns true.
        if (!appInterface.canHandleHost(host)) {// do not hijack other host
            JumpUtil.openLinkProxy(BaseActivity.sTopActivity, url);
            return true;
        }

        String method = null;
        if (pathSegment.size() > 0) {
            method = pathSegment.get(0);
        }

        dispatch(host, params, new JsBridgeCallback(webView, url, method));

        return true;
    }
}
