/*
 * Drives the arrow of a pull-to-refresh header or footer. The constructor builds a pair of
 * 180-degree rotations, one flipping and one rewinding. The base layout's state callbacks then
 * play them: onReleaseToRefresh flips, onPullToRefresh rewinds, startLoadingAnimation swaps the
 * arrow for the progress view, and onReset restores it. onDrawableChanged turns the arrow for the
 * mode and orientation.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.rentadex.lorbelia.R;

/**
 * A loading layout whose arrow points away from the content and flips over once the pull passes
 * the release point; a spinner replaces it while refreshing.
 */
public class FlipLoadingLayout extends LoadingLayout {

    static final int FLIP_ANIMATION_DURATION = 150;

    private final Animation rotateAnimation;
    private final Animation resetRotateAnimation;

    public FlipLoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
        // The start mode turns counter-clockwise and the end mode clockwise; the reset animation
        // runs the same angle back to 0.
        final int rotateAngle = mode == PullToRefreshBase.Mode.PULL_FROM_START ? -180 : 180;

        rotateAnimation = new RotateAnimation(0, rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        rotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
        // Fill-after keeps the arrow flipped once the animation ends, until it is rewound or
        // cleared.
        rotateAnimation.setFillAfter(true);

        resetRotateAnimation = new RotateAnimation(rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        resetRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        resetRotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
        resetRotateAnimation.setFillAfter(true);
    }

    @Override
    protected void onDrawableChanged(Drawable imageDrawable) {
        // A null drawable leaves the previous image matrix in place.
        if (imageDrawable != null) {
            // The arrow points away from the content: turned for the end and sideways layouts.
            final int dHeight = imageDrawable.getIntrinsicHeight();
            final int dWidth = imageDrawable.getIntrinsicWidth();
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix matrix = new Matrix();
            // Centres the drawable in a square with the side of its longer edge, then turns it
            // about the square's centre. A 40x20 drawable moves by (0, 10) and turns about (20,
            // 20), so it stays within the square.
            matrix.postTranslate((Math.max(dWidth, dHeight) - dWidth) / 2f, (Math.max(dWidth, dHeight) - dHeight) / 2f);
            matrix.postRotate(getDrawableRotationAngle(), Math.max(dWidth, dHeight) / 2f, Math.max(dWidth, dHeight) / 2f);
            imageView.setImageMatrix(matrix);
        }
    }

    /**
     * Left empty: the arrow does not follow the pull distance.
     */
    @Override
    protected void onPullProgress(float scaleOfLayout) {
    }

    @Override
    protected void onPullToRefresh() {
        // Rewinds only when the flip is the current animation, so entering pull state from a reset
        // does not play a reverse flip.
        if (rotateAnimation == imageView.getAnimation()) {
            imageView.startAnimation(resetRotateAnimation);
        }
    }

    @Override
    protected void startLoadingAnimation() {
        // Clearing the animation also drops the fill-after rotation, so the arrow is upright when
        // shown again.
        imageView.clearAnimation();
        imageView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onReleaseToRefresh() {
        imageView.startAnimation(rotateAnimation);
    }

    @Override
    protected void onReset() {
        imageView.clearAnimation();
        progressView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.refresh_arrow;
    }

    private float getDrawableRotationAngle() {
        // Angles by mode: pull from end gives 180 vertical and 90 horizontal, pull from start
        // gives 0 vertical and 270 horizontal, and other modes give 0.
        switch (mode) {
            case PULL_FROM_END:
                return scrollDirection == PullToRefreshBase.Orientation.HORIZONTAL ? 90f : 180f;
            case PULL_FROM_START:
                return scrollDirection == PullToRefreshBase.Orientation.HORIZONTAL ? 270f : 0f;
            default:
                return 0f;
        }
    }
}
