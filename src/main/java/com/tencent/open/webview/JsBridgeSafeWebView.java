/*
 * A WebView that, every time it is attached to a window, looks up removeJavascriptInterface by
 * reflection and calls it to drop the interface named searchBoxJavaBridge_.
 */
package com.tencent.open.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * 移除 searchBoxJavaBridge_ 接口，防止jsinject接口漏洞
 */
public class JsBridgeSafeWebView extends WebView {

    public JsBridgeSafeWebView(Context context) {
        super(context);
    }

    public JsBridgeSafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		WebSettings settings = this.getSettings();
		// The lookup only runs when getSettings returns an object.
		if (settings != null) {
			Class<?> clz = this.getClass();
			Method method = null;
			// Any exception from the lookup or the call is swallowed, so attaching goes on as
			// usual.
			try {
				method = clz.getMethod("removeJavascriptInterface", String.class);
				if (method != null) {
					method.invoke(this, "searchBoxJavaBridge_");
				}
			} catch (Exception e) {
			}
		}
	}
    
}
