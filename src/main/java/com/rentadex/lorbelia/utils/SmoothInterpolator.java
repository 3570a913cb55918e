/*
 * Passes each input fraction to AnimationCompat.interpolate and returns its result unchanged.
 */
package com.rentadex.lorbelia.utils;

import android.view.animation.Interpolator;

/**
 * 
 * 平滑插值器，主要实现动画过程平滑过渡效果 
 */
public class SmoothInterpolator implements Interpolator
{


    /** 
     *   返回平滑的输入因子 
     */
    @Override
    public float getInterpolation(float f)
    {
        return AnimationCompat.interpolate(f);
    }

}
