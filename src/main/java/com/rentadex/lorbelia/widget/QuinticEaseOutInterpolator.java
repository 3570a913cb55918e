/*
 * Provides an ease-out curve that rises steeply and then flattens: input 0 gives 0, 0.5 gives
 * 0.96875, and 1 gives 1.
 */
package com.rentadex.lorbelia.widget;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator  implements Interpolator {

	public float getInterpolation(float input) {
		// s = (t - 1)^5 + 1
		float t = input - 1.0F;
		return t * (t * t * t * t) + 1.0F;
	}
}
