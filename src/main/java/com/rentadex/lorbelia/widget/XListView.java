/*
 * A ListView subclass that reports size changes together with whether the display orientation
 * flipped. It also lets an optional interceptor consume touch events before normal dispatch.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class XListView extends ListView {
    private int lastOrientation = 0;
    private OnSizeChangeListener sizeChangeListener;
    private MotionEventInterceptor motionEventInterceptor;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Edge glow is turned off, and overScrollDistance starts at Integer.MAX_VALUE until
        // setOverScrollDistance lowers it.
        setEdgeEffectEnabled(false);
        overScrollDistance = Integer.MAX_VALUE;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int orientation = getWindowOrientation();
        // lastOrientation starts at 0, while getWindowOrientation only returns 1 or 2, so the
        // first size change always reports an orientation change.
        notifySizeChanged(w, h, oldw, oldh, lastOrientation != orientation, orientation);
        // Stored after notifying, so the listener sees the flag computed against the previous
        // value.
        lastOrientation = orientation;
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        sizeChangeListener = listener;
    }

    private void notifySizeChanged(int w, int h, int oldw, int oldh, boolean orientationChanged, int newOrientation) {
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(w, h, oldw, oldh, orientationChanged, newOrientation);
        }
    }

    // 1 when the display is wider than high, otherwise 2
    @SuppressWarnings({ "deprecation", "unused" })
    private int getWindowOrientation() {
        return getContext().getResources().getDisplayMetrics().widthPixels > getContext().getResources()
                .getDisplayMetrics().heightPixels ? 1
                : 2;
    }

    @SuppressWarnings("unused")
    public void setOverScrollDistance(int maxOverScrollDistance) {
        overScrollDistance = maxOverScrollDistance;
    }

    public void setMotionEventInterceptor(MotionEventInterceptor interceptor) {
        motionEventInterceptor = interceptor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b = false;
        if (motionEventInterceptor != null) {
            // The interceptor receives a copy, which is recycled right afterwards, so it must not
            // keep the event; the original event goes on to the list unchanged.
            MotionEvent interceptEvent = MotionEvent.obtain(ev);
            if (interceptEvent != null) {
                b = motionEventInterceptor.intercept(this, interceptEvent);
                interceptEvent.recycle();
            }
        }

        // A true result from the interceptor consumes the event and the list never sees it; false,
        // or no interceptor, falls through to normal dispatch.
        if (b) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public static interface MotionEventInterceptor {
        public boolean intercept(View v, MotionEvent event);
    }

}
