package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A Gallery that reports when a scroll starts and when the items come to rest, and, with rotation
 * on, a two-finger turn of the selected item in quarter turns.
 */
public class Gallery extends android.widget.Gallery {

    /** Delay between two checks whether the items still move. */
    private static final int SETTLE_CHECK_DELAY = 50;
    /** A two-finger turn of at least this many degrees counts as a quarter turn. */
    private static final float ROTATE_THRESHOLD = 45f;

    private OnScrollListener scrollListener;
    private OnItemRotateListener itemRotateListener;
    private boolean rotateEnable;
    private boolean scrolling;
    private int lastSelectedLeft = Integer.MIN_VALUE;
    private float rotateStartAngle = Float.NaN;
    private final Runnable settleCheck = new Runnable() {

        @Override
        public void run() {
            View selected = getSelectedView();
            int left = selected == null ? 0 : selected.getLeft();
            if (left == lastSelectedLeft) {
                scrolling = false;
                onScrollFinished(getSelectedItemPosition());
            } else {
                lastSelectedLeft = left;
                postDelayed(this, SETTLE_CHECK_DELAY);
            }
        }
    };

    public Gallery(Context context) {
        super(context);
    }

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnScrollListener {
        /** state: the selected position when the scroll starts. */
        void onScrollStart(int state);

        /** state: the selected position the items came to rest on. */
        void onScrollEnd(int state);
    }

    public interface OnItemRotateListener {
        /** state: 1 when the turn is done; step: quarter turns, clockwise positive. */
        void onItemRotate(View view, int state, int step);
    }

    public void setOnScollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnItemRotateListener(OnItemRotateListener listener) {
        itemRotateListener = listener;
    }

    public void setRotateEnable(boolean enable) {
        rotateEnable = enable;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!scrolling) {
            scrolling = true;
            removeCallbacks(settleCheck);
            if (scrollListener != null) {
                scrollListener.onScrollStart(getSelectedItemPosition());
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rotateEnable) {
            trackRotation(event);
        }
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (scrolling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // A fling or the slide into place may still follow; the end is reported at rest.
            lastSelectedLeft = Integer.MIN_VALUE;
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, SETTLE_CHECK_DELAY);
        }
        return handled;
    }

    /** Called once the items have come to rest after a scroll. */
    protected void onScrollFinished(int position) {
        if (scrollListener != null) {
            scrollListener.onScrollEnd(position);
        }
    }

    private void trackRotation(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    rotateStartAngle = angleOf(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2 && !Float.isNaN(rotateStartAngle)) {
                    float delta = angleOf(event) - rotateStartAngle;
                    if (delta > 180) {
                        delta -= 360;
                    } else if (delta < -180) {
                        delta += 360;
                    }
                    if (Math.abs(delta) >= ROTATE_THRESHOLD && itemRotateListener != null) {
                        itemRotateListener.onItemRotate(getSelectedView(), 1, Math.round(delta / 90f));
                    }
                }
                rotateStartAngle = Float.NaN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rotateStartAngle = Float.NaN;
                break;
        }
    }

    private static float angleOf(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
