/*
 * Clickable span for a titled link whose URL is stored percent-encoded. A click decodes the URL as
 * UTF-8 and passes the title and URL to the LinkTextView's textClickListener. When no listener is
 * set, it opens the link through JumpUtil instead. The text color comes from colorHex when one is
 * given.
 */
package com.rentadex.lorbelia.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.rentadex.lorbelia.utils.JumpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class UrlLinkSpan extends ClickableSpan {
	final LinkTextView textView;
	final String title;
	final String encodedUrl;
	final String colorHex;

	UrlLinkSpan(LinkTextView linkTextView, String title,
			String encodedUrl, String colorHex) {
		this.textView = linkTextView;
		this.title = title;
		this.encodedUrl = encodedUrl;
		this.colorHex = colorHex;
	}

	@Override
	public void onClick(View widget) {
		String encodedUrl = this.encodedUrl;
		String title = this.title;
		try {
			// Decoding turns %XX escapes and '+' into characters, so "a%2Fb+c" becomes "a/b c".
			String url = URLDecoder.decode(encodedUrl, "utf-8");
			if (textView.textClickListener != null) {
				textView.textClickListener.onClick(title, url);
			} else {
				// Without a listener, the view's context must be an Activity, or this cast throws
				// ClassCastException.
				JumpUtil.openLinkProxyWithSubject((Activity) textView.context,
						url, title);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		// An empty colorHex keeps the paint's color; otherwise it must be a form Color.parseColor
		// accepts, such as #RRGGBB, or drawing throws.
		if (!TextUtils.isEmpty(this.colorHex))
			paint.setColor(Color.parseColor(this.colorHex));
		paint.setUnderlineText(false);
	}
}
