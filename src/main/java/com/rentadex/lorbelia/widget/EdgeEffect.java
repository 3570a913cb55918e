/*
 * Draws an overscroll glow made of an edge strip and a larger glow drawable. The alpha and
 * vertical scale of each animate from start values to finish values. onPull, onRelease and
 * onAbsorb set those values and restart the timer. Each draw call first runs update, which
 * interpolates along a decelerating curve. When the timer ends, update advances the state: ABSORB
 * to RECEDE, PULL to PULL_DECAY, PULL_DECAY to RECEDE, and RECEDE to IDLE. The host must call
 * setSize before drawing and keep redrawing while draw returns true.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.rentadex.lorbelia.R;

public class EdgeEffect {
	// Time it will take the effect to fully recede in ms
    private static final int RECEDE_TIME = 1000;

    // Time it will take before a pulled glow begins receding in ms
    private static final int PULL_TIME = 167;

    // Time it will take in ms for a pulled glow to decay before release
    private static final int PULL_DECAY_TIME = 1000;

    /**
     * MAX_ALPHA caps the glow alpha during pull and absorb. MAX_GLOW_HEIGHT caps glowScale and the
     * glow's height as a multiple of its intrinsic height.
     */
    private static final float MAX_ALPHA = 0.8f;
    private static final float MAX_GLOW_HEIGHT = 4.f;

    private static final float PULL_DISTANCE_ALPHA_GLOW_FACTOR = 1.1f;
    
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_ABSORB = 2;
    private static final int STATE_RECEDE = 3;
    private static final int STATE_PULL_DECAY = 4;
	
	/**
	 * When the view is narrower than this width after scaling, draw widens the bounds
	 * symmetrically. For width 200 and a scaled base of 300, xOffset is -50 and the bounds run
	 * from -50 to 250.
	 */
	private final int baseWidth = 300;

	private final Drawable edgeDrawable;	
	private final Drawable glowDrawable;
	
	private int state = STATE_IDLE;
	
	// Timing
	private long startTime;
	/**
	 * Kept as a float so the division in update is floating point, and so onAbsorb can store
	 * fractional milliseconds.
	 */
	private float duration;
	
	// Glow Size
	private int width;
	private int height;
	
	private final int scaledBaseWidth;
	
	private float edgeAlpha;
	private float edgeScale;
	
	private float glowAlpha;
	private float glowScale;
	
	/**
	 * Accumulates across onPull calls and is cleared only by onRelease.
	 */
	private float pullDistance;
	private final Interpolator interpolator;

	private float edgeAlphaStart;
    private float edgeAlphaFinish;
    private float edgeScaleYStart;
    private float edgeScaleYFinish;

    private float glowAlphaStart;
	private float glowAlphaFinish;
    private float glowScaleYStart;
    private float glowScaleYFinish;
    
	public EdgeEffect(Context context) {
		Resources resources = context.getResources();
		edgeDrawable = resources.getDrawable(R.drawable.overscroll_edge);
		glowDrawable = resources.getDrawable(R.drawable.overscroll_glow);
		// Adding 0.5 rounds to the nearest pixel; at density 2.0 this gives 600.
		scaledBaseWidth = (int) (baseWidth * resources.getDisplayMetrics().density + 0.5f);
		interpolator = new DecelerateInterpolator();
	}
	
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public boolean isFinished() {
		return state == STATE_IDLE;
	}
		
	public void reset() {
		state = STATE_IDLE;
	}
	
	public void onPull(float deltaDistance) {
		long now = AnimationUtils.currentAnimationTimeMillis();
		// Pulls are ignored while a pull decay is still running, so the glow is not restarted
		// mid-fade.
		if (state == STATE_PULL_DECAY && now - startTime < duration) {
			return;
		}
		// Entering a pull from any other state resets glowScale to 1 before the displacement is
		// added.
		if (state != STATE_PULL) {
			glowScale = 1.0f;
		}
		state = STATE_PULL;
		
		startTime = now;
		duration = PULL_TIME;
		
		pullDistance += deltaDistance;
        
        // The edge alpha is |pullDistance| clamped to 0.6–0.8. The edge scale is 7×|pullDistance|
        // clamped to 0.5–1. For example, a pullDistance of 0.05 gives an alpha of 0.6 and a scale
        // of max(0.5, 0.35) = 0.5.
        edgeAlphaStart = edgeAlpha = Math.max(0.6f, Math.min(Math.abs(pullDistance), MAX_ALPHA));
        edgeScaleYStart = edgeScale = 
        		Math.max(0.5f, Math.min(Math.abs(pullDistance) * 7, 1.0f));
        // The glow alpha builds up over successive pulls: starting at 0.3, a delta of 0.1 gives
        // 0.3 + 0.11 = 0.41, capped at 0.8.
        glowAlphaStart = glowAlpha =
                Math.min(MAX_ALPHA, glowAlpha + (Math.abs(deltaDistance) * PULL_DISTANCE_ALPHA_GLOW_FACTOR));

        float displacement = Math.abs(deltaDistance);
        // The displacement turns negative when a positive delta moves a negative total back toward
        // zero, so the glow shrinks.
        if (deltaDistance > 0 && pullDistance < 0) {
        	displacement = -displacement;
        }
        if (pullDistance == 0) {
        	glowScale = 0;
        }
        // For example, a glowScale of 1 with a displacement of 0.1 becomes 1.7; results are
        // clamped to the range 0–4.
        glowScaleYStart = glowScale = Math.min(MAX_GLOW_HEIGHT, Math.max(0,
                glowScale + displacement * 7));
        // Finish equals start, so update holds the values steady for PULL_TIME and then switches
        // to PULL_DECAY.
        edgeAlphaFinish = edgeAlpha;
        edgeScaleYFinish = edgeScale;
        glowAlphaFinish = glowAlpha;
        glowScaleYFinish = glowScale;
	}
	
	public void onRelease() {
		pullDistance = 0;
        // Only a pull, or a pull decay, starts a 1000 ms recede from the current values. In ABSORB
        // or IDLE only pullDistance is cleared.
        if (state == STATE_PULL || state == STATE_PULL_DECAY) {
            state = STATE_RECEDE;
            edgeAlphaStart = edgeAlpha;
            edgeScaleYStart = edgeScale;
            glowAlphaStart = glowAlpha;
            glowScaleYStart = glowScale;

            edgeAlphaFinish = 0.f;
            edgeScaleYFinish = 0.f;
            glowAlphaFinish = 0.f;
            glowScaleYFinish = 0.f;

            startTime = AnimationUtils.currentAnimationTimeMillis();
            duration = RECEDE_TIME;
        }
	}
	
	public void onAbsorb(int velocity) {
		state = STATE_ABSORB;
		// The velocity is taken by magnitude with a floor of 100, so the duration is at least 3.1
		// ms. For example, a velocity of 1000 gives 0.1 + 30 = 30.1 ms.
		velocity = Math.max(100, Math.abs(velocity));
		
		startTime = AnimationUtils.currentAnimationTimeMillis();
		duration = 0.1f + (velocity * 0.03f);
		
		// The edge should always be at least partially visible, regardless
        // of velocity.
		edgeAlphaStart =0.f;
		edgeScaleYStart =0.f;
        edgeScale = 0;
        glowAlphaStart = 0.5f;
		glowScaleYStart = 0.f;
		
        // Because velocity is at least 100, velocity * 8 is always above 1, so both finish values
        // come out as 1.
        edgeAlphaFinish = Math.max(0, Math.min(velocity * 8, 1));
        edgeScaleYFinish = Math.max(0.5f, Math.min(velocity * 8, 1.0f));

        // velocity / 100 is an integer division
        glowScaleYFinish = Math.min(0.025f + (velocity / 100 * velocity * 0.00015f), 1.75f);
        

        // For velocity 1000 the product is 0.16, so the 0.5 start wins. The 0.8 cap is reached
        // only at velocity 5000 and above.
        glowAlphaFinish = Math.max(glowAlphaStart, Math.min(velocity * 16 * .00001f, MAX_ALPHA));
	}
	
	public boolean draw(Canvas canvas) {
		// Values are advanced before drawing, so state transitions happen only while the host
		// keeps calling draw.
		update();
		
		final int edgeHeight = edgeDrawable.getIntrinsicHeight();
        final int edgeWidth = edgeDrawable.getIntrinsicWidth();
        final int glowHeight = glowDrawable.getIntrinsicHeight();
        final int glowWidth = glowDrawable.getIntrinsicWidth();

        glowDrawable.setAlpha((int) (Math.max(0, Math.min(glowAlpha, 1)) * 255));
        // With a glow height of 100, a glow width of 200 and a glowScale of 1, this gives 100 ×
        // 100 / 200 × 0.6 = 30 px, capped at 400.
        int glowBottom = (int) Math.min(
                glowHeight * glowScale * glowHeight / glowWidth * 0.6f, glowHeight * MAX_GLOW_HEIGHT);
        if (this.width < scaledBaseWidth) {
            final int xOffset = (this.width - scaledBaseWidth)/2;
            glowDrawable.setBounds(xOffset, 0, this.width - xOffset, glowBottom);
        } else {
            glowDrawable.setBounds(0, 0, this.width , glowBottom);
        }

        glowDrawable.draw(canvas);

        edgeDrawable.setAlpha((int) (Math.max(0, Math.min(edgeAlpha, 1)) * 255));
        // The edge height is scaled by edgeScale and truncated to whole pixels.
        int edgeBottom = (int) (edgeHeight * edgeScale);
        if (this.width < scaledBaseWidth) {
            final int xOffset = (this.width - scaledBaseWidth)/2;
            edgeDrawable.setBounds(xOffset, 0, this.width - xOffset, edgeBottom);
        } else {
            edgeDrawable.setBounds(0, 0, this.width, edgeBottom);
        }
        edgeDrawable.draw(canvas);

        // True means the animation is still active and the caller should invalidate again.
        return state != STATE_IDLE;
    }
	
    private void update() {
        final long time = AnimationUtils.currentAnimationTimeMillis();
        // t is the elapsed fraction of duration, capped at 1.
        final float t = Math.min((time - startTime) / duration, 1.f);

        float interp = interpolator.getInterpolation(t);

        edgeAlpha = edgeAlphaStart + (edgeAlphaFinish - edgeAlphaStart) * interp;
        edgeScale = edgeScaleYStart + (edgeScaleYFinish - edgeScaleYStart) * interp;
        glowAlpha = glowAlphaStart + (glowAlphaFinish - glowAlphaStart) * interp;
        glowScale = glowScaleYStart + (glowScaleYFinish - glowScaleYStart) * interp;

        // Anything within 0.001 of the end counts as finished.
        if (t >= 1.f - 0.001f) {
            switch (state) {
                case STATE_ABSORB:
                    state = STATE_RECEDE;
                    startTime = AnimationUtils.currentAnimationTimeMillis();
                    duration = RECEDE_TIME;
                    
                    edgeAlphaStart = edgeAlpha;
                    edgeScaleYStart = edgeScale;
                    glowAlphaStart = glowAlpha;
                    glowScaleYStart = glowScale;

                    // After absorb, the glow and edge should fade to nothing
                    edgeAlphaFinish = 0.f;
                    edgeScaleYFinish = 0.f;
                    glowAlphaFinish = 0.f;
                    glowScaleYFinish = 0.f;
                    break;
                case STATE_PULL:
                    state = STATE_PULL_DECAY;
                    startTime = AnimationUtils.currentAnimationTimeMillis();
                    duration = PULL_DECAY_TIME;
                    
                    edgeAlphaStart = edgeAlpha;
                    edgeScaleYStart = edgeScale;
                    glowAlphaStart = glowAlpha;
                    glowScaleYStart = glowScale;
                    // After pull, the glow and edge should fade to nothing
                    edgeAlphaFinish = 0.f;
                    edgeScaleYFinish = 0.f;
                    glowAlphaFinish = 0.f;
                    glowScaleYFinish = 0.f;
                    break;
                case STATE_PULL_DECAY:
                    // This recomputes edgeScale and moves to RECEDE without restarting the timer.
                    // The next update therefore finds t at 1, applies the finish values and goes
                    // to IDLE.
                    float factor = glowScaleYFinish != 0
                            ? 1 / (glowScaleYFinish * glowScaleYFinish)
                            : Float.MAX_VALUE;
                    edgeScale = edgeScaleYStart + (edgeScaleYFinish - edgeScaleYStart)
                            * interp * factor;
                    state = STATE_RECEDE;
                    break;
                case STATE_RECEDE:
                    // Reaching IDLE makes draw return false and isFinished return true.
                    state = STATE_IDLE;
                    break;
            }
        }
    }
    
}
