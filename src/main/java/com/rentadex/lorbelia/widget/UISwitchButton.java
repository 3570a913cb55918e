/*
 * A CheckBox subclass drawn as a sliding switch from an on/off background bitmap and a
 * normal/pressed thumb bitmap. Touch events drag the thumb, and a release either counts as a tap,
 * which animates to the opposite state, or animates to the side where the drag ended. Animation
 * frames are sent every 16 ms as handler messages carrying an AnimationRunnable; each frame moves
 * thumbX. When the thumb reaches an end, a delayed SwitchCheckRunnable is posted. setChecked
 * stores the state, snaps the thumb and background to match, and notifies both listeners.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.rentadex.lorbelia.R;

public class UISwitchButton extends CheckBox {

	/**
	 * Converted to pixels in init and used as the animation speed in pixels per second.
	 */
	private static final float BASE_WIDTH_DP = 350f;

	/**
	 * Frame interval in milliseconds.
	 */
	private static final float ANIMATION_FRAME_PERIOD = 16f;

	/**
	 * Fallback size in pixels; 82/50 is the 1.64 ratio that init enforces on given sizes.
	 */
	private static final int DEFAULT_WIDTH = 82;

	private static final int DEFAULT_HEIGHT = 50;

	private static final int ANIMATION_SWITCH_UPDATED_MESSAGE = 1000;

	private final int enabledAlpha = 255;

	private int drawAlpha = enabledAlpha;

	private Bitmap onBitmap;

	private Bitmap offBitmap;

	private Bitmap thumbNormalBitmap;

	private Bitmap thumbPressedBitmap;

	private Bitmap thumbBitmap;

	private Bitmap backgroundBitmap;

	private float bitmapWidth;

	private float bitmapHeight;

	private float thumbWidth;

	private float minThumbX;

	private float maxThumbX;

	private float thumbX;

	private boolean checked;

	private RectF bounds;

	private Paint paint;

	private int touchSlop;

	private int pressTimeout;

	private boolean pendingChecked;

	private float downX;

	private float downY;

	private float downThumbX;

	private CompoundButton.OnCheckedChangeListener checkedChangeListener;

	private boolean inToggle;

	private boolean animating;

	private float animationPosition;

	private float animationSpeed;

	private float animationDistance;

	private CompoundButton.OnCheckedChangeListener widgetCheckedListener;

	private ClickRunnable clickRunnable;

	private Handler handler;

	public UISwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Starts checked, so init picks the on background and places the thumb at maxThumbX.
		this.checked = true;
		handler = new SwitchMessageHandler(this);
		init(context, attrs);
	}

	public UISwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkboxStyle);
	}

	public UISwitchButton(Context context) {
		this(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		this.paint = new Paint();
		paint.setColor(Color.WHITE);

		Resources resources = context.getResources();
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
		int width = array.getDimensionPixelSize(0, 0);
		int height = array.getDimensionPixelSize(1, 0);
		array.recycle();

		// The size is forced to a 1.64 width/height ratio. For example, 200x100 gives ratio 2, so
		// width becomes 164; 100x100 gives height (int)(100/1.64) = 60.
		if (width <= 0 || height <= 0) {
			width = DEFAULT_WIDTH;
			height = DEFAULT_HEIGHT;
		} else if ((float) width / (float) height > 1.64f) {
			width = (int) (height * 1.64f);
		} else if ((float) width / (float) height < 1.64f) {
			height = (int) (width / 1.64f);
		}

		ViewConfiguration config = ViewConfiguration.get(context);
		// A tap must end within pressed-state duration plus tap timeout, in milliseconds.
		pressTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
		touchSlop = config.getScaledTouchSlop();

		onBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_bg_green);
		offBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_bg_white);
		thumbNormalBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_normal);
		thumbPressedBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_pressed);
		onBitmap = Bitmap.createScaledBitmap(onBitmap, width, height, true);
		offBitmap = Bitmap.createScaledBitmap(offBitmap, width, height, true);
		// The thumb is a square as tall as the switch, so the thumb travels width minus height;
		// with defaults that is 82 - 50 = 32.
		thumbNormalBitmap = Bitmap.createScaledBitmap(thumbNormalBitmap, height, height, true);
		thumbPressedBitmap = Bitmap.createScaledBitmap(thumbPressedBitmap, height, height, true);

		this.thumbBitmap = thumbNormalBitmap;
		this.backgroundBitmap = checked ? onBitmap : offBitmap;
		this.bitmapWidth = (float) onBitmap.getWidth();
		this.bitmapHeight = (float) onBitmap.getHeight();
		this.thumbWidth = (float) thumbNormalBitmap.getWidth();
		this.minThumbX = 0f;
		this.maxThumbX = this.bitmapWidth - this.thumbWidth;
		this.thumbX = checked ? maxThumbX : minThumbX;

		DisplayMetrics metrics = resources.getDisplayMetrics();
		// For example, at density 2 this is 700 px/s, which is 11.2 px per 16 ms frame.
		animationDistance = (int) (metrics.density * BASE_WIDTH_DP + 0.5f);
		bounds = new RectF(0, 0, bitmapWidth, bitmapHeight);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// When disabled, the switch is drawn at alpha 85 (255/3).
		drawAlpha = enabled ? enabledAlpha : enabledAlpha / 3;
		super.setEnabled(enabled);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	private void setCheckedDelayed(final boolean checked) {
		postDelayed(new SwitchCheckRunnable(this, checked), 10L);
	}

	@Override
	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			this.thumbX = checked ? maxThumbX : minThumbX;
			this.backgroundBitmap = checked ? onBitmap : offBitmap;
			invalidate();
			// inToggle stops a listener that calls setChecked from starting nested notifications.
			// The nested change is still stored, but it is not reported again.
			if (!inToggle) {
				inToggle = true;
				if (checkedChangeListener != null) {
					checkedChangeListener.onCheckedChanged(this, this.checked);
				}
				if (widgetCheckedListener != null) {
					widgetCheckedListener.onCheckedChanged(this, this.checked);
				}
				inToggle = false;
			}
		}
	}

	@Override
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkedChangeListener = listener;
	}

	void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
		widgetCheckedListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		// Measured from the last down position; only the up case uses these values.
		float deltaX = Math.abs(x - downX);
		float deltaY = Math.abs(y - downY);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			ViewParent parent = getParent();
			if (parent != null) {
				// Stops a scrolling parent from taking over the drag.
				parent.requestDisallowInterceptTouchEvent(true);
			}
			downX = x;
			downY = y;
			thumbBitmap = isEnabled() ? thumbPressedBitmap : thumbNormalBitmap;
			// The drag starts from the resting end for the current state, not from a possibly
			// mid-animation thumbX.
			downThumbX = checked ? maxThumbX : minThumbX;
			break;
		case MotionEvent.ACTION_MOVE:
			long delta = event.getEventTime() - event.getDownTime();
			// For example, down at x=10 while unchecked, then a move to x=30, gives thumbX 20,
			// clamped to the range 0 to maxThumbX.
			thumbX = downThumbX + event.getX() - downX;
			if (thumbX >= maxThumbX) {
				thumbX = maxThumbX;
			}
			if (thumbX <= minThumbX) {
				thumbX = minThumbX;
			}
			// The state flips once the thumb's center passes the view's center; with defaults that
			// is when thumbX exceeds 41 - 25 = 16.
			pendingChecked = thumbX > (bitmapWidth / 2f - thumbWidth / 2f);
			break;
		case MotionEvent.ACTION_UP:
			thumbBitmap = thumbNormalBitmap;
			delta = event.getEventTime() - event.getDownTime();
			// A tap means movement under touch slop on both axes and a release within
			// pressTimeout.
			if (deltaY < touchSlop && deltaX < touchSlop && delta < pressTimeout) {
				if (clickRunnable == null) {
					clickRunnable = new ClickRunnable();
				}
				// If post returns false, the click runs immediately instead.
				if (!post(clickRunnable)) {
					performClick();
				}
			} else {
				// Otherwise the thumb settles toward the side chosen by the last move.
				startAnimation(pendingChecked);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			thumbBitmap = thumbNormalBitmap;
			startAnimation(checked);
			break;
		}
		invalidate();
		// Returns isEnabled(), so a disabled switch does not consume the event.
		return isEnabled();
	}

	@Override
	public boolean performClick() {
		startAnimation(!checked);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The layer applies drawAlpha to the background and the thumb together.
		canvas.saveLayerAlpha(bounds, drawAlpha, Canvas.ALL_SAVE_FLAG);
		canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
		canvas.drawBitmap(thumbBitmap, thumbX, 0, paint);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is fixed to the scaled background bitmap, whatever the measure specs say.
		setMeasuredDimension((int) bitmapWidth, (int) bitmapHeight);
	}

	private void startAnimation(boolean newChecked) {
		// Removes a queued frame so that only one animation chain advances thumbX.
		handler.removeMessages(ANIMATION_SWITCH_UPDATED_MESSAGE);
		animating = true;
		animationSpeed = newChecked ? animationDistance : -animationDistance;
		// Starts from the current thumb position, so a released drag continues from where it was
		// let go.
		animationPosition = thumbX;
		(new AnimationRunnable()).run();
	}

	private void stopAnimation() {
		animating = false;
	}

	private void stepAnimation() {
		// Each frame moves speed × 16 / 1000 pixels; the sign of the speed sets the direction.
		animationPosition += animationSpeed * ANIMATION_FRAME_PERIOD / 1000f;
		if (animationPosition <= minThumbX) {
			stopAnimation();
			animationPosition = minThumbX;
			// The new state is applied 10 ms later through SwitchCheckRunnable rather than here;
			// setChecked then puts thumbX at this same end.
			setCheckedDelayed(false);
		} else if (animationPosition >= maxThumbX) {
			stopAnimation();
			animationPosition = maxThumbX;
			setCheckedDelayed(true);
		}
		thumbX = animationPosition;
		invalidate();
	}

	/**
	 * Each frame is a message carrying the runnable, sent after one frame period.
	 */
	public void postAnimationFrame(Runnable animationRunnable) {
		Message msg = new Message();
		msg.what = ANIMATION_SWITCH_UPDATED_MESSAGE;
		msg.obj = animationRunnable;
		handler.sendMessageDelayed(msg, (long) ANIMATION_FRAME_PERIOD);
	}

	private class ClickRunnable implements Runnable {

		@Override
		public void run() {
			performClick();
		}
	}

	private final class AnimationRunnable implements Runnable {

		@Override
		public void run() {
			// Once stopAnimation clears the flag, no further frame is posted and the chain ends.
			if (animating) {
				stepAnimation();
				postAnimationFrame(this);
			}
		}
	}

}
