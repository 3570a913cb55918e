/*
 * Clickable span that carries a link type and value from LinkTextView. A click passes the value to
 * the listener for that type. Types are the single-bit values 1 to 64, and any other value,
 * including a combination of bits, does nothing.
 */
package com.rentadex.lorbelia.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.JumpUtil;

class TypedLinkSpan extends ClickableSpan {
	final LinkTextView textView;
	final int linkType;
	final String linkValue;

	TypedLinkSpan(LinkTextView linkTextView, int linkType,
			String linkValue) {
		this.textView = linkTextView;
		this.linkType = linkType;
		this.linkValue = linkValue;
	}

	@Override
	public void onClick(View widget) {
		switch (this.linkType) {
		default:
			break;
		// Web links open the value in a browser when no httpListener is set. Other types simply do
		// nothing without their listener.
		case 1:
			if (textView.httpListener != null)
				textView.httpListener.onClick(this.linkValue);
			else
				JumpUtil.openBrowser(textView.context, this.linkValue);
			break;
		case 2:
			if (textView.phoneListener != null)
				textView.phoneListener.onClick(this.linkValue);
			break;
		case 4:
			if (textView.userListener != null)
				textView.userListener.onClick(this.linkValue);
			break;
		case 8:
			if (textView.titleListener != null)
				textView.titleListener.onClick(this.linkValue);
			break;
		case 16:
			if (textView.linkListener != null)
				textView.linkListener.onClick(this.linkValue);
			break;
		case 32:
			if (textView.emailListener != null)
				textView.emailListener.onClick(this.linkValue);
			break;
		case 64:
			if (textView.agreementListener != null) {
				textView.agreementListener.onClick(this.linkValue);
			}

			// The agreement listener, if any, is notified first. The browser then opens
			// AppConfig's protocol URL in every case, not the span's own value.
			JumpUtil.openBrowser(textView.context, AppConfig.getProtocolUrl());
		}
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		// Because super is not called, the link color is not applied, so the text keeps the
		// paint's existing color with no underline.
		paint.setUnderlineText(false);
	}
}
