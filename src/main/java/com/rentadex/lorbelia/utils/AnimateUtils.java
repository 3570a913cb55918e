package com.rentadex.lorbelia.utils;

/**
 * Another name of AnimationCompat.
 */
public class AnimateUtils extends AnimationCompat {

    public static class AnimationAdapter extends AnimationListenerAdapter {
    }
}
