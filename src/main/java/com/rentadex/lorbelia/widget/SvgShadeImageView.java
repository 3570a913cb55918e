/*
 * An image view that shades itself while pressed, limiting the shade to a shape drawn from a raw
 * SVG resource, or to the full rectangle when no shape is set. Both constructors read the shape id
 * before init creates the handler, the reset runnable and the touch listener. handleTouch marks
 * the view pressed on down and posts the reset on up or cancel. While the view is pressed, onDraw
 * renders the shape into an offscreen bitmap and tints it with the mask color. createShapeBitmap
 * renders the same shape as a standalone bitmap, and getBitmap returns it.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rentadex.lorbelia.R;

public class SvgShadeImageView extends BaseImageView {

	// mask graph color param
	private int maskAlpha = 90;
	private int maskRed = 0;
	private int maskGreen = 0;
	private int maskBlue = 0;
	boolean maskEnabled = true;

	private int shapeResId;

	private Handler handler;

	private Runnable releaseRunnable;

	public SvgShadeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		init();
	}

	public SvgShadeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		init();
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomShapeImageView);
		// Reads index 1 of the CustomShapeImageView styleable, defaulting to 0; a 0 later selects
		// the plain rectangle.
		shapeResId = typedArray.getResourceId(1, 0);
		typedArray.recycle();
	}

	private void init() {
		handler = new Handler();
		releaseRunnable = new ShadeImageResetRunnable(this);
		super.setOnTouchListener(new ShadeImageTouchListener(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isPressed()) {
			// A new full-size ARGB bitmap is allocated on every draw while the view is pressed.
			Bitmap mMask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(mMask);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(0xff000000);
			// A resource id of 0 (no attribute set) fails this test and falls through to drawing
			// the full opaque rectangle.
			if (shapeResId > 0) {
				c.drawPicture(SVGParser.parse(getResources().openRawResource(shapeResId), getWidth(), getHeight()).getPicture());
			} else {
				c.drawRect(new RectF(0, 0, getWidth(), getHeight()), paint);
			}
			Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// SRC_IN keeps the filter color only where the mask bitmap has alpha, so the shade
			// takes the outline of the drawn shape. With the defaults this gives black at alpha 90
			// inside the shape and nothing outside it.
			maskPaint.setColorFilter(new PorterDuffColorFilter(Color.argb(maskAlpha, maskRed, maskGreen, maskBlue), PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(mMask, 0, 0, maskPaint);
		}
	}

	/**
	 * Consumes the event unless the view is clickable or long-clickable. On down it also cancels a
	 * queued reset, so a quick second press is not cleared by an earlier release.
	 */
	public boolean handleTouch(View view, MotionEvent motionEvent) {
		boolean consume = true;
		int eventAction = motionEvent.getAction();
		switch (eventAction) {
		case MotionEvent.ACTION_DOWN:
			view.setPressed(true);
			view.invalidate();
			handler.removeCallbacks(releaseRunnable);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handler.post(releaseRunnable);
			break;
		}
		if (isClickable() || isLongClickable()) {
			consume = false;
		}
		return consume;
	}

	/**
	 * Renders the shape resource, or a full black rectangle when the id is 0, into a new bitmap of
	 * the given size. Returns null only when allocation throws OutOfMemoryError.
	 */
	public static Bitmap createShapeBitmap(Context context, int maskWidth, int maskHeight, int shapeResId) {
		Bitmap mask;
		try {
			mask = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);

			Canvas c = new Canvas(mask);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(0xff000000);
			if (shapeResId > 0) {
				c.drawPicture(SVGParser.parse(context.getResources().openRawResource(shapeResId), maskWidth, maskHeight).getPicture());
			} else {
				c.drawRect(new RectF(0, 0, maskWidth, maskHeight), paint);
			}

		} catch (OutOfMemoryError e) {
			mask = null;
		}
		return mask;
	}

	@Override
	public Bitmap getBitmap() {
		// Builds a new bitmap at the view's current width and height on each call.
		return createShapeBitmap(context, getWidth(), getHeight(), shapeResId);
	}
}
