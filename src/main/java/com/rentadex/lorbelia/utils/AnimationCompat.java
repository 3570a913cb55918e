package com.rentadex.lorbelia.utils;

import android.view.animation.Animation;

/**
 * Animation helpers: a listener with empty members to override, and the viscous-fluid curve
 * (fast start, soft end) that the app's interpolators use. AnimateUtils is another name of it.
 */
public class AnimationCompat {

    private static final float VISCOUS_FLUID_SCALE = 8.0f;
    private static final float VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluidRaw(1.0f);

    public static class AnimationListenerAdapter implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private static float viscousFluidRaw(float x) {
        x *= VISCOUS_FLUID_SCALE;
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787944117f; // 1 / e
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }

    /**
     * The viscous-fluid curve from 0 to 1.
     */
    public static float viscousFluid(float x) {
        return viscousFluidRaw(x) * VISCOUS_FLUID_NORMALIZE;
    }

    public static float interpolate(float x) {
        return viscousFluid(x);
    }
}
