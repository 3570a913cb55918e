/*
 * Small framed arrow indicator that slides in or out at the top or bottom of a pull-to-refresh
 * view. The constructor picks the slide animations and background from the mode. show and hide
 * start the slides, and this class, as their listener, sets visibility at start and end. isShowing
 * checks the running slide first, so it reports the intended state mid-slide. Arrow flips run on
 * the inner ImageView, separately from the slides.
 */
package com.rentadex.lorbelia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentadex.lorbelia.R;

@SuppressLint({ "ViewConstructor" })
public class PullIndicatorLayout extends FrameLayout implements Animation.AnimationListener {
	// Slide animations chosen by mode. The instance listens to both to manage its visibility.
	private Animation inAnimation;
	private Animation outAnimation;
	private ImageView arrowView;
	// Half-turn rotations of the arrow, 150 ms each, that keep their end angle.
	private final Animation flipUpAnimation;
	private final Animation flipDownAnimation;

	public PullIndicatorLayout(Context context,
			PullToRefreshBase.Mode scrollDirection) {
		super(context);
		this.arrowView = new ImageView(context);
		Drawable arrowDrawable = getResources().getDrawable(
				R.drawable.indicator_arrow);

		int in = 0;
		int out = 0;
		
		this.arrowView.setImageDrawable(arrowDrawable);
		int arrowViewPadding = getResources().getDimensionPixelSize(
				R.dimen.indicator_internal_padding);
		this.arrowView.setPadding(arrowViewPadding, arrowViewPadding,
				arrowViewPadding, arrowViewPadding);

		addView(this.arrowView);
		// Only PULL_FROM_END gets the bottom slides and background. Every other mode takes the
		// default branch and gets the top ones.
		switch (scrollDirection) {
		case PULL_FROM_END:
			in = R.anim.slide_in_from_bottom;
			out =  R.anim.slide_out_to_bottom;

			setBackgroundResource(R.drawable.indicator_bg_bottom);

			// Point the arrow the other way for the bottom indicator
			this.arrowView.setScaleType(ImageView.ScaleType.MATRIX);
			// The pivot is half the drawable's intrinsic size, so a 40x40 arrow turns about (20,
			// 20) and the flipped image covers the same area.
			Matrix matrix = new Matrix();
			matrix.setRotate(180.0F,
					arrowDrawable.getIntrinsicWidth() / 2.0F,
					arrowDrawable.getIntrinsicHeight() / 2.0F);
			this.arrowView.setImageMatrix(matrix);
			break;
		default:
			in = R.anim.slide_in_from_top;
			out =  R.anim.slide_out_to_top;

			setBackgroundResource(R.drawable.indicator_bg_top);
		}

		this.inAnimation = AnimationUtils.loadAnimation(context, in);
		this.inAnimation.setAnimationListener(this);
		this.outAnimation = AnimationUtils.loadAnimation(context, out);
		this.outAnimation.setAnimationListener(this);

		LinearInterpolator interpolator = new LinearInterpolator();
		// Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 puts the pivot at the arrow view's
		// center. Fill-after leaves the arrow at -180 degrees once the turn ends.
		this.flipUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1,
				0.5F);
		this.flipUpAnimation.setInterpolator(interpolator);
		this.flipUpAnimation.setDuration(150L);
		this.flipUpAnimation.setFillAfter(true);

		// Starts at -180, where flipUpAnimation leaves the arrow, and turns it back to 0.
		this.flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1,
				0.5F);
		this.flipDownAnimation.setInterpolator(interpolator);
		this.flipDownAnimation.setDuration(150L);
		this.flipDownAnimation.setFillAfter(true);
	}

	public final boolean isShowing() {
		// While a slide runs, showing means the in-slide is running. For example, during hide()
		// this returns false even though the view is still visible. With no animation, it falls
		// back to visibility.
		Animation currentAnimation = getAnimation();
		if (currentAnimation != null) {
			return this.inAnimation == currentAnimation;
		}

		return getVisibility() == VISIBLE;
	}

	public void hide() {
		startAnimation(this.outAnimation);
	}

	public void show() {
		// Clearing the arrow's animation drops any fill-after flip, so the arrow reappears
		// unrotated.
		this.arrowView.clearAnimation();
		startAnimation(this.inAnimation);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// After the out-slide, the arrow is reset and the view becomes GONE. After the in-slide,
		// the view stays VISIBLE.
		if (animation == this.outAnimation) {
			this.arrowView.clearAnimation();
			setVisibility(GONE);
		} else if (animation == this.inAnimation) {
			setVisibility(VISIBLE);
		}
		// Clearing the finished animation makes getAnimation return null, so isShowing then relies
		// on visibility alone.
		clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Setting VISIBLE at the start lets the out-slide play before the view is hidden, and
		// shows the in-slide from its first frame.
		setVisibility(VISIBLE);
	}

	public void flipArrowUp() {
		// Replaces any running flip. Fill-after then holds the end angle until another animation
		// or show/hide clears it.
		this.arrowView.startAnimation(this.flipUpAnimation);
	}

	public void flipArrowDown() {
		this.arrowView.startAnimation(this.flipDownAnimation);
	}
}
