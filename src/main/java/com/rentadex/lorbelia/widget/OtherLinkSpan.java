/*
 * Clickable span that reports clicks to the LinkTextView's otherClickListener, passing linkStyle
 * as read at click time. It draws in a fixed color with no underline.
 */
package com.rentadex.lorbelia.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class OtherLinkSpan extends ClickableSpan {

	final LinkTextView textView;

	OtherLinkSpan(LinkTextView linkTextView) {
		this.textView = linkTextView;
	}

	@Override
	public void onClick(View widget) {
		if (textView.otherClickListener != null)
			textView.otherClickListener.onOtherClick(textView.linkStyle);
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		// Because super is not called, the view's link color is never applied.
		paint.setColor(Color.parseColor("#999999"));
		paint.setUnderlineText(false);
	}
}
