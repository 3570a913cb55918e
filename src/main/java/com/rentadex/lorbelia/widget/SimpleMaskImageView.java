/*
 * An image view that paints a translucent colored overlay over itself while it is in the pressed
 * state. init creates a Handler, a MaskImageResetRunnable and a MaskImageTouchListener, each given
 * this view, and installs the listener. handleTouch sets the pressed state on down and posts the
 * reset runnable on up or cancel. onDraw draws the overlay only while isPressed() is true.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class SimpleMaskImageView extends ImageView {

	// mask graph color param
	private int maskAlpha = 90;
	private int maskRed = 0;
	private int maskGreen = 0;
	private int maskBlue = 0;

	boolean maskEnabled = true;

	private Handler handler;
	private Runnable releaseRunnable;

	public SimpleMaskImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SimpleMaskImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Returns true, consuming the event, unless the view is clickable or long-clickable.
	 */
	public boolean handleTouch(View view, MotionEvent motionEvent) {
		boolean consume = true;
		int eventAction = motionEvent.getAction();
		switch (eventAction) {
		case MotionEvent.ACTION_DOWN:
			view.setPressed(true);
			view.invalidate();
			// Drops a reset still queued from an earlier release, so a quick second press is not
			// cleared by it.
			handler.removeCallbacks(releaseRunnable);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The reset is posted rather than run here, so the pressed overlay stays until the
			// handler gets to it.
			handler.post(releaseRunnable);
			break;
		}
		if (isClickable() || isLongClickable()) {
			consume = false;
		}
		return consume;
	}

	private void init() {
		handler = new Handler();
		releaseRunnable = new MaskImageResetRunnable(this);
		super.setOnTouchListener(new MaskImageTouchListener(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isPressed()) {
			// drawARGB fills the whole canvas; with the defaults this is black at alpha 90 of 255,
			// roughly a 35% darkening.
			canvas.drawARGB(maskAlpha, maskRed, maskGreen, maskBlue);
		}
	}

}
