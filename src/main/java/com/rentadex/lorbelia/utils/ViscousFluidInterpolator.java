/*
 * Adapts AnimateUtils.viscousFluid to Android's Interpolator, passing each animation progress
 * value through that curve.
 */
package com.rentadex.lorbelia.utils;

import android.view.animation.Interpolator;

public class ViscousFluidInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float x) {
        return AnimateUtils.viscousFluid(x);
    }
}
