/*
 * Supplies a loading indicator whose image turns with the pull distance and spins while
 * refreshing. During a pull, onPullProgress rotates the image through a Matrix about a pivot that
 * onDrawableChanged sets from the drawable's size. startLoadingAnimation runs an endless view
 * animation, and onReset stops it and restores the identity matrix.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateLoadingLayout extends LoadingLayout {

	private final Matrix matrix;
	private final Animation rotateAnimation;

	private final boolean halfRotation;

	private float pivotX;
	private float pivotY;

	public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode,
			PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		// Reads the boolean at index 15 of attrs, defaulting to true, which chooses the rotation
		// formula used in onPullProgress.
		halfRotation = attrs.getBoolean(15, true);

		// The MATRIX scale type is required for setImageMatrix to affect how the image is drawn.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		matrix = new Matrix();
		imageView.setImageMatrix(matrix);

		// Turns through two full rotations about the view's centre in each 1200 ms cycle and
		// restarts forever.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void onDrawableChanged(Drawable drawable) {
		if (null != drawable) {
			// The pivot is the drawable's half size, rounded, e.g. 24,24 for a 48x48 drawable; a
			// null drawable keeps the previous pivot.
			pivotX = Math.round((float) drawable.getIntrinsicWidth() / 2f);
			pivotY = Math.round((float) drawable.getIntrinsicHeight() / 2f);
		}

	}

	@Override
	protected void onPullProgress(float scaleOfLayout) {
		float angle;
		// With halfRotation the angle is 90 times the scale, e.g. 45 degrees at 0.5. Otherwise
		// nothing turns until a scale of 0.5, then the angle grows 360 degrees per unit of scale
		// up to a cap of 180, e.g. 90 degrees at 0.75.
		if (halfRotation) {
			angle = 90f * scaleOfLayout;
		} else {
			angle = Math.max(0f, Math.min(180f, 360f * scaleOfLayout - 180f));
		}

		matrix.setRotate(angle, pivotX, pivotY);
		imageView.setImageMatrix(matrix);
	}

	@Override
	protected void onPullToRefresh() {
		// NOOP
	}

	@Override
	protected void onReleaseToRefresh() {
		// NOOP
	}

	@Override
	protected void startLoadingAnimation() {
		imageView.startAnimation(rotateAnimation);
	}

	@Override
	protected void onReset() {
		imageView.clearAnimation();
		resetImageRotation();
	}

	@Override
	protected int getDefaultDrawableResId() {
		return 0;
	}

	/**
	 * Restores the identity matrix so the image shows unrotated after a reset.
	 */
	private void resetImageRotation() {
		if (null != matrix) {
			matrix.reset();
			imageView.setImageMatrix(matrix);
		}
	}
}
