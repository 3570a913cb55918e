/*
 * Turns a downward drag, made while the scrolling content sits at its top, into a zoom of the
 * header. The constructor asks the subclass for the root view, inflates the optional zoom and
 * header layouts from XML attributes, and then adds the root view. onInterceptTouchEvent records
 * the press and claims the gesture once the finger moves downward, mostly vertically and past the
 * touch slop. onTouchEvent then sends each move to pullEvent, which calls pullHeaderToZoom, and on
 * release calls smoothScrollToTop. The two handlers share the motion coordinates and the
 * isBeingDragged and isZooming flags.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.rentadex.lorbelia.R;

/**
 * A scrolling view with a header picture (the zoom view) that grows while the content, already at
 * its top, is pulled down, and shrinks back when it is let go. Subclasses make the scrolling root
 * view and size the header.
 */
public abstract class PullToZoomBase extends LinearLayout {

    /**
     * Divides the pull distance, so a 100 pixel finger move grows the header by 50 pixels.
     */
    private static final float FRICTION = 2.0f;

    protected View rootView;
    protected View headerView;
    protected View zoomView;

    private boolean isZoomEnabled = true;
    private boolean isParallax = true;
    private boolean isZooming = false;
    private boolean isHideHeader = false;
    /**
     * Minimum finger travel in pixels, scaled for the screen, before a move counts as a drag.
     */
    private final int touchSlop;
    private boolean isBeingDragged = false;
    private float lastMotionY;
    private float lastMotionX;
    /**
     * Y position of the press; pullEvent measures the whole pull from here, not from the previous
     * move.
     */
    private float initialMotionY;

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Runs before zoomView and headerView are inflated below, so both are still null inside
        // createRootView.
        rootView = createRootView(context, attrs);
        if (attrs != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToZoomView);
            int zoomViewResId = a.getResourceId(R.styleable.PullToZoomView_zoomView, 0);
            // getResourceId gives the default 0 when the attribute is absent, so no view is
            // inflated then; views are inflated without a parent for the subclass to place.
            if (zoomViewResId > 0) {
                zoomView = inflater.inflate(zoomViewResId, null, false);
            }
            int headerViewResId = a.getResourceId(R.styleable.PullToZoomView_headerView, 0);
            if (headerViewResId > 0) {
                headerView = inflater.inflate(headerViewResId, null, false);
            }
            isParallax = a.getBoolean(R.styleable.PullToZoomView_isHeaderParallax, true);
            // Called while the array is still open and after the zoom and header views exist,
            // since recycle follows.
            handleStyledAttributes(a);
            a.recycle();
        }
        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected abstract View createRootView(Context context, AttributeSet attrs);

    /** Grows the header by newScrollValue pixels (negative while pulled down). */
    protected abstract void pullHeaderToZoom(int newScrollValue);

    public abstract void setHeaderView(View headerView);

    public abstract void setZoomView(View zoomView);

    /** Brings the header back to its resting size. */
    protected abstract void smoothScrollToTop();

    protected abstract boolean isReadyForPullStart();

    public abstract void handleStyledAttributes(TypedArray a);

    public boolean isPullToZoomEnabled() {
        return isZoomEnabled;
    }

    public void setZoomEnabled(boolean isZoomEnabled) {
        this.isZoomEnabled = isZoomEnabled;
    }

    /** Whether the header scrolls slower than the content while it goes off screen. */
    public boolean isParallax() {
        return isParallax;
    }

    public void setParallax(boolean isParallax) {
        this.isParallax = isParallax;
    }

    public boolean isHideHeader() {
        return isHideHeader;
    }

    public void setHideHeader(boolean isHideHeader) {
        this.isHideHeader = isHideHeader;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While zoom is off or the header is hidden, nothing is intercepted and children get every
        // event.
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later event of that gesture goes to onTouchEvent instead
        // of the children.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullStart()) {
                    float y = event.getY();
                    float x = event.getX();
                    float diff = y - lastMotionY;
                    float oppositeDiff = x - lastMotionX;
                    float absDiff = Math.abs(diff);
                    // A downward drag that is mostly vertical starts the zoom.
                    if (absDiff > touchSlop && absDiff > Math.abs(oppositeDiff) && diff >= 1f) {
                        // initialMotionY keeps the press position, so the first zoom step already
                        // includes the slop distance.
                        lastMotionY = y;
                        lastMotionX = x;
                        isBeingDragged = true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        // A press that starts on a screen edge is not handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    lastMotionX = event.getX();
                    pullEvent();
                    // Marks that the header was resized, so release animates back only after at
                    // least one move.
                    isZooming = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = event.getX();
                    // Claiming the press lets this view receive the rest of the gesture when no
                    // child took it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (isZooming) {
                        smoothScrollToTop();
                        isZooming = false;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullEvent() {
        // With initialMotionY 300 and lastMotionY 420, min(-120, 0) is -120 and -120 / 2 rounds to
        // -60; a finger above its start point gives 0.
        int newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        pullHeaderToZoom(newScrollValue);
    }
}
