package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A ListView with an over-scroll header: when the list is at its top and the user pulls further
 * down, the header slides in above the first row. The OverScrollListener hears whether the header
 * is completely visible while pulling and when the finger is lifted; a release on a completely
 * visible header can keep it shown (a refresh) until hideOverScrollHeader().
 */
public class ListView extends android.widget.ListView {

    private static final int HEADER_ANIMATION_DURATION = 300;
    /** A pull moves the header by half the finger's distance. */
    private static final float PULL_RESISTANCE = 2.0f;

    /** Upper bound in pixels for how far the header can be pulled out. */
    protected int overScrollDistance;
    private View overScrollHeader;
    private OverScrollListener overScrollListener;
    /** Pixels of the header area shown above the first row. */
    private int headerVisibleHeight;
    private float lastMotionY;
    private float pendingPull;
    private boolean pulling;
    private boolean completeVisible;
    private final Scroller headerScroller;
    private final Runnable headerScrollRunnable = new Runnable() {

        @Override
        public void run() {
            if (headerScroller.computeScrollOffset()) {
                setHeaderVisibleHeight(headerScroller.getCurrY());
                postOnAnimation(this);
            }
        }
    };

    public ListView(Context context) {
        this(context, null);
    }

    public ListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        overScrollDistance = ViewConfiguration.get(context).getScaledOverscrollDistance();
        headerScroller = new Scroller(context);
    }

    public interface OnSizeChangeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh, boolean orientationChanged, int newOrientation);
    }

    /** Turns the glow at the list's ends on or off. */
    public void setEdgeEffectEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    /**
     * The view shown above the first row while the list is pulled down; null removes it. It is
     * drawn in the list's overlay, so it is not an adapter row and does not shift item positions.
     */
    public void setOverScrollHeader(View header) {
        if (overScrollHeader == header) {
            return;
        }
        if (overScrollHeader != null) {
            getOverlay().remove(overScrollHeader);
        }
        overScrollHeader = header;
        if (header == null) {
            headerScroller.forceFinished(true);
            setHeaderVisibleHeight(0);
            return;
        }
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        getOverlay().add(header);
        layoutOverScrollHeader();
    }

    public View getOverScrollHeader() {
        return overScrollHeader;
    }

    public void setOverScrollListener(OverScrollListener listener) {
        overScrollListener = listener;
    }

    /** Slides the header out of sight, ending a refresh that a release kept open. */
    public void hideOverScrollHeader() {
        pulling = false;
        animateHeaderTo(0);
    }

    /** Shows the whole header, as a release on it does, without asking the listener. */
    public void startRefreshing() {
        if (overScrollHeader == null) {
            return;
        }
        if (overScrollHeader instanceof PullRefreshHeader) {
            ((PullRefreshHeader) overScrollHeader).showRefreshing();
        }
        animateHeaderTo(getHeaderHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutOverScrollHeader();
    }

    /** The header keeps its own height and sits right above the list's content. */
    private void layoutOverScrollHeader() {
        if (overScrollHeader == null || getWidth() == 0) {
            return;
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams lp = overScrollHeader.getLayoutParams();
        int heightSpec;
        if (lp != null && lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        overScrollHeader.measure(widthSpec, heightSpec);
        int height = overScrollHeader.getMeasuredHeight();
        overScrollHeader.layout(0, -height, getWidth(), 0);
    }

    private int getHeaderHeight() {
        if (overScrollHeader == null) {
            return 0;
        }
        if (overScrollHeader.getHeight() == 0) {
            layoutOverScrollHeader();
        }
        return overScrollHeader.getHeight();
    }

    private boolean isAtTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = getChildAt(0);
        return first == null || first.getTop() >= getListPaddingTop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (overScrollHeader == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = ev.getY();
                pendingPull = 0;
                if (headerVisibleHeight > 0) {
                    // The header is out: this gesture moves the header, not the rows.
                    headerScroller.forceFinished(true);
                    removeCallbacks(headerScrollRunnable);
                    pulling = true;
                    completeVisible = headerVisibleHeight >= getHeaderHeight();
                    return true;
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - lastMotionY;
                lastMotionY = y;
                if (!pulling && dy > 0 && isAtTop()) {
                    pulling = true;
                    completeVisible = false;
                    pendingPull = 0;
                    // The rows and the pressed item let go of this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    notifyPullState(true);
                }
                if (pulling) {
                    pendingPull += dy / PULL_RESISTANCE;
                    int step = (int) pendingPull;
                    pendingPull -= step;
                    setHeaderVisibleHeight(Math.max(0, Math.min(overScrollDistance, headerVisibleHeight + step)));
                    if (headerVisibleHeight == 0 && dy < 0) {
                        // Pushed back in: the rest of the gesture scrolls the rows.
                        pulling = false;
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                    } else {
                        notifyPullState(false);
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    onHeaderReleased();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Reports the header's state when it changes between partly and completely visible. */
    private void notifyPullState(boolean force) {
        boolean complete = headerVisibleHeight >= getHeaderHeight() && headerVisibleHeight > 0;
        if (!force && complete == completeVisible) {
            return;
        }
        completeVisible = complete;
        if (overScrollListener == null) {
            return;
        }
        if (complete) {
            overScrollListener.onViewCompleteVisable(headerVisibleHeight, overScrollHeader, this);
        } else {
            overScrollListener.onNotCompleteVisable(headerVisibleHeight, overScrollHeader, this);
        }
    }

    private void onHeaderReleased() {
        int headerHeight = getHeaderHeight();
        if (headerVisibleHeight > 0 && headerVisibleHeight >= headerHeight) {
            boolean keep = overScrollListener != null
                    && overScrollListener.onViewCompleteVisableAndReleased(headerVisibleHeight, overScrollHeader, this);
            animateHeaderTo(keep ? headerHeight : 0);
        } else {
            if (overScrollListener != null) {
                overScrollListener.onViewNotCompleteVisableAndReleased(headerVisibleHeight, overScrollHeader, this);
            }
            animateHeaderTo(0);
        }
    }

    private void animateHeaderTo(int height) {
        removeCallbacks(headerScrollRunnable);
        headerScroller.forceFinished(true);
        if (height == headerVisibleHeight) {
            return;
        }
        headerScroller.startScroll(0, headerVisibleHeight, 0, height - headerVisibleHeight, HEADER_ANIMATION_DURATION);
        postOnAnimation(headerScrollRunnable);
    }

    /** The rows move down by the visible height, uncovering the header above them. */
    private void setHeaderVisibleHeight(int height) {
        headerVisibleHeight = height;
        scrollTo(0, -height);
        invalidate();
    }
}
