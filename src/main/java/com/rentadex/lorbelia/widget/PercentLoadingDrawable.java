/*
 * Draws a bitmap that keeps spinning about the centre of its bounds, with an optional percentage
 * label taken from the drawable level. A bounds change records the new centre and marks the matrix
 * for re-centring. Each draw then turns the matrix a further 5 degrees and calls invalidateSelf,
 * so the drawable asks to be drawn again after every frame. Changing the level through setLevel
 * updates the label text.
 */
package com.rentadex.lorbelia.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class PercentLoadingDrawable extends Drawable {
	Bitmap bitmap;

	Matrix matrix = new Matrix();
	Paint paint = new Paint();

	/**
	 * false means the matrix must be re-centred on the next draw; draw sets it to true once it has
	 * done so.
	 */
	boolean matrixDirty = false;
	private int percent;
	String text = "0%";

	boolean showText = true;

	private int centerX, centerY;

	public PercentLoadingDrawable(Bitmap bitmap, int textSize, boolean showText) {
		this.bitmap = bitmap;
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		this.showText = showText;
	}

	public PercentLoadingDrawable(Bitmap bitmap, int textSize) {
		this(bitmap, textSize, true);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();

		// Turns on anti-aliasing and bitmap filtering for everything drawn in this pass, which
		// smooths the rotated bitmap.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		int halfWidth = bitmap.getWidth() / 2;
		int halfHeight = bitmap.getHeight() / 2;

		// Center the bitmap once after the bounds change, then keep rotating it
		if (!matrixDirty) {
			matrix.reset();
			matrix.postTranslate(centerX - halfWidth, centerY - halfHeight);
			matrixDirty = true;
		}

		// The rotation builds up on the same matrix, so each frame adds 5 degrees and 72 frames
		// make a full turn.
		matrix.postRotate(5, centerX, centerY);
		canvas.drawBitmap(bitmap, matrix, null);

		if (showText) {
			// Two-digit percentages start further left so that the wider text stays roughly
			// centred.
			if (percent >= 10) {
				canvas.drawText(text, (float) (centerX - halfWidth * 0.6),
						(float) (centerY + halfHeight * 0.25), paint);
			} else {
				canvas.drawText(text, (float) (centerX - halfWidth * 0.375),
						(float) (centerY + halfHeight * 0.25), paint);
			}
		}
		canvas.restore();
		invalidateSelf();
	}

	@Override
	protected boolean onLevelChange(int level) {
		// Drawable levels run up to 10000, and 10000 / 85 is 117, so the value is clamped to 99;
		// e.g. level 4250 shows 50%.
		percent = level / 85;
		percent = percent > 99 ? 99 : percent;
		text = percent + "%";
		return super.onLevelChange(level);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		centerX = bounds.centerX();
		centerY = bounds.centerY();
		matrixDirty = false;
		super.onBoundsChange(bounds);
	}

	@Override
	public void setBounds(Rect bounds) {
		// Resets the centring even when the bounds are unchanged, since Drawable.setBounds calls
		// onBoundsChange only when the bounds differ.
		centerX = bounds.centerX();
		centerY = bounds.centerY();
		matrixDirty = false;
		super.setBounds(bounds);
	}
}
