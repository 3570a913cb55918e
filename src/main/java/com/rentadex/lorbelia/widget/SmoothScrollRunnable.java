/*
 * Animates a PortraitImageview zoom by posting itself again each frame until the duration has
 * passed.
 */
package com.rentadex.lorbelia.widget;

class SmoothScrollRunnable implements Runnable {

	final PortraitImageview imageView;

	final float distance;
	final float duration;
	final long startTime;

	final float startValue;
	final float targetY;
	final float extraValue;

	SmoothScrollRunnable(PortraitImageview imageview, float duration,
			long startTime, float startValue, float distance, float targetY,
			float extraValue) {
		super();
		this.imageView = imageview;
		this.duration = duration;
		this.startTime = startTime;
		this.startValue = startValue;
		this.distance = distance;
		this.targetY = targetY;
		this.extraValue = extraValue;
	}

	public void run() {

		long newTime = System.currentTimeMillis();

		// Time elapsed since startTime, clamped to duration so that the last step lands exactly on
		// startValue + distance * duration.
		float newElapsed = Math.min(duration, newTime - startTime);

		// distance works as a change per millisecond, e.g. startValue 1, distance 0.002 and 250 ms
		// elapsed give 1.5.
		float newValue = startValue + distance * newElapsed;

		// targetY and extraValue are passed unchanged on every frame.
		imageView.zoomTo(newValue, targetY, extraValue);

		// Keep posting until the duration has elapsed
		if (newElapsed < duration) {
			imageView.post(this);
		}
	}
}
