/*
 * A LinearLayout that holds the subclass's refreshable view in a FrameLayout wrapper, with a
 * header LoadingLayout before it and a footer after it, both pushed out of sight by negative
 * padding. onInterceptTouchEvent claims a gesture once it moves past the touch slop toward a side
 * the subclass reports ready; onTouchEvent then turns each move into a scroll of this view through
 * pullEvent and advances the State. setState drives the loading layouts and the scrolling, which
 * ScrollAnimator runs frame by frame. Subclasses must answer getPullToRefreshScrollDirection and
 * createRefreshableView during construction, since init calls them.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentadex.lorbelia.R;

/**
 * A view that wraps a scrolling view (the refreshable view) between a header and a footer
 * loading layout. Pulling past the start (or end) of the content reveals the loading layout; a
 * release far enough out starts a refresh, which the OnRefreshListener hears, until
 * onRefreshComplete().
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /**
     * Finger travel is divided by FRICTION, so 300 px of drag scrolls 150; it also makes the
     * maximum pull half the view's size.
     */
    static final float FRICTION = 2.0f;
    public static final int SMOOTH_SCROLL_DURATION_MS = 200;
    public static final int SMOOTH_SCROLL_LONG_DURATION_MS = 325;

    /**
     * Least travel, in pixels, before a move counts as a pull.
     */
    private int touchSlop;
    /**
     * lastMotion is the latest point; initialMotion is where the gesture went down, and pullEvent
     * measures the pull from it.
     */
    private float lastMotionX, lastMotionY;
    private float initialMotionX, initialMotionY;
    private boolean isBeingDragged = false;
    /**
     * Only setState assigns this, and it runs the matching layout update each time.
     */
    private State state = State.RESET;
    private Mode mode = Mode.getDefault();
    /**
     * The side being pulled: equal to mode, except under BOTH, where each claimed drag sets it to
     * PULL_FROM_START or PULL_FROM_END by its direction.
     */
    private Mode currentMode;
    protected View refreshableView;
    private FrameLayout refreshableViewWrapper;
    /**
     * While true, a refresh scrolls the loading layout into view and keeps it there.
     */
    private boolean showViewWhileRefreshing = true;
    /**
     * When false, every touch during a refresh is swallowed by this view.
     */
    private boolean scrollingWhileRefreshingEnabled = false;
    /**
     * When true, a pull must move more along the pull axis than across it.
     */
    private boolean filterTouchEvents = true;
    private boolean overScrollEnabled = true;
    /**
     * setHeaderScroll changes the layouts' visibility only while this is true; onReset turns it
     * back on.
     */
    private boolean layoutVisibilityChangesEnabled = true;
    private Interpolator scrollAnimationInterpolator;
    private AnimationStyle loadingAnimationStyle = AnimationStyle.getDefault();
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private OnRefreshListener onRefreshListener;
    /**
     * Kept so a new scroll can stop the running one.
     */
    private ScrollAnimator currentScrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum Mode {
        /**
         * mapIntToValue maps the ptrMode attribute's integer to these values; an unmatched integer
         * falls back to PULL_FROM_START.
         */
        DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3), MANUAL_REFRESH_ONLY(0x4);

        private final int intValue;

        Mode(int intValue) {
            this.intValue = intValue;
        }

        static Mode mapIntToValue(final int modeInt) {
            for (Mode value : Mode.values()) {
                if (modeInt == value.intValue) {
                    return value;
                }
            }
            return getDefault();
        }

        static Mode getDefault() {
            return PULL_FROM_START;
        }

        /**
         * DISABLED and MANUAL_REFRESH_ONLY refuse touch pulls; MANUAL_REFRESH_ONLY still has a
         * footer for setRefreshing to show.
         */
        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP;

        static AnimationStyle getDefault() {
            return ROTATE;
        }

        static AnimationStyle mapIntToValue(int modeInt) {
            // Only 1 selects FLIP; any other value gives ROTATE.
            return modeInt == 0x1 ? FLIP : ROTATE;
        }

        LoadingLayout createLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
            if (this == FLIP) {
                return new FlipLoadingLayout(context, mode, scrollDirection, attrs);
            }
            return new RotateLoadingLayout(context, mode, scrollDirection, attrs);
        }
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    interface OnScrollFinishedListener {
        void onSmoothScrollFinished();
    }

    /** The refreshable view, built by createRefreshableView and placed between the layouts. */
    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** VERTICAL or HORIZONTAL: the direction the refreshable view scrolls and is pulled in. */
    public abstract Orientation getPullToRefreshScrollDirection();

    /** Whether the refreshable view shows its first item at the start edge. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last item at the end edge. */
    protected abstract boolean isReadyForPullEnd();

    /** Reads the attributes only a subclass knows. */
    protected void handleStyledAttributes(TypedArray a) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final Mode getMode() {
        return mode;
    }

    /**
     * The layouts and padding are rebuilt only when the mode actually changes.
     */
    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final State getState() {
        return state;
    }

    public final boolean getShowViewWhileRefreshing() {
        return showViewWhileRefreshing;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final boolean isPullToRefreshOverScrollEnabled() {
        return overScrollEnabled;
    }

    public final boolean isScrollingWhileRefreshingEnabled() {
        return scrollingWhileRefreshingEnabled;
    }

    public void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        scrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    public final View getRefreshableView() {
        return refreshableView;
    }

    /** Ends a refresh: the loading layout slides away. */
    public final void onRefreshComplete() {
        // Acts only during a refresh, so a call at another time, such as in the middle of a pull,
        // changes nothing.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /** Starts a refresh as a release would, showing the loading layout. */
    public final void setRefreshing(boolean doScroll) {
        // Ignored while a refresh runs, so one refresh does not reach the listener twice through
        // this path.
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    /** Labels and drawables of the loading layouts on the given ends. */
    protected LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // A side is added only if the current mode shows its layout.
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart && mode.showHeaderLoadingLayout()) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd && mode.showFooterLoadingLayout()) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    public final PullLoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /**
     * Decides whether this view takes the gesture from the refreshable view; once it returns true,
     * the rest of the gesture goes to onTouchEvent.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        final int action = event.getAction();
        // The end of a gesture clears the drag and leaves the event to the child.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a drag is claimed, every later move is intercepted without further checks.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // While refreshing with scrolling allowed, the refreshable view gets the events.
                if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    final float y = event.getY(), x = event.getX();
                    final float diff, oppositeDiff, absDiff;
                    if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
                        diff = x - lastMotionX;
                        oppositeDiff = y - lastMotionY;
                    } else {
                        diff = y - lastMotionY;
                        oppositeDiff = x - lastMotionX;
                    }
                    absDiff = Math.abs(diff);
                    // Needs more than touchSlop along the pull axis and, with filtering on, more
                    // there than across. Example: slop 16 with dy 20 and dx 25 is refused as a
                    // sideways swipe.
                    if (absDiff > touchSlop && (!filterTouchEvents || absDiff > Math.abs(oppositeDiff))) {
                        // Positive travel (down or right) pulls the header, negative the footer,
                        // and that side must also be ready. pullEvent measures from initialMotion,
                        // set at ACTION_DOWN, so the slop travel counts toward the pull.
                        if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_START;
                            }
                        } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_END;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPull()) {
                    // Start points are recorded only when some side is ready; a down in mid-list
                    // leaves the old values.
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            }
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        // With scrolling during a refresh off, every touch reaching here is consumed.
        if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        // A down flagged as touching a screen edge is refused.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    lastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    // Returning true makes the rest of the gesture come here.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A release past the layout size with a listener set starts the refresh and
                    // scrolls the layout into place. If a refresh was already running (scrolling
                    // allowed), it only scrolls back to 0 and the refresh continues; otherwise the
                    // pull is dropped through RESET.
                    if (state == State.RELEASE_TO_REFRESH && onRefreshListener != null) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    if (isRefreshing()) {
                        smoothScrollTo(0);
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Stores the state, then runs the matching step. The optional flag matters only for REFRESHING
     * and MANUAL_REFRESHING, where it asks for a scroll into view; with no flag it counts as
     * false.
     */
    final void setState(State state, final boolean... params) {
        this.state = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(params.length > 0 && params[0]);
                break;
            case OVERSCROLLING:
                break;
        }
    }

    /** Tells the listener a refresh started. */
    void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    protected final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    /**
     * Pulls beyond this size move pullEvent's state to RELEASE_TO_REFRESH.
     */
    protected final int getFooterSize() {
        return footerLayout.getContentSize();
    }

    protected final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    protected final int getHeaderSize() {
        return headerLayout.getContentSize();
    }

    protected int getPullToRefreshScrollDuration() {
        return SMOOTH_SCROLL_DURATION_MS;
    }

    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        LoadingLayout layout = loadingAnimationStyle.createLoadingLayout(context, mode,
                getPullToRefreshScrollDirection(), attrs);
        // Created invisible; setHeaderScroll shows it once it is pulled.
        layout.setVisibility(View.INVISIBLE);
        return layout;
    }

    /**
     * currentMode picks the layout that reacts; other modes do nothing.
     */
    protected void onPullToRefresh() {
        switch (currentMode) {
            case PULL_FROM_END:
                footerLayout.pullToRefresh();
                break;
            case PULL_FROM_START:
                headerLayout.pullToRefresh();
                break;
            default:
                break;
        }
    }

    protected void onReleaseToRefresh() {
        switch (currentMode) {
            case PULL_FROM_END:
                footerLayout.releaseToRefresh();
                break;
            case PULL_FROM_START:
                headerLayout.releaseToRefresh();
                break;
            default:
                break;
        }
    }

    /** Shows the refreshing layout, scrolled into view when doScroll, then calls the listener. */
    protected void onRefreshing(final boolean doScroll) {
        // Every layout the mode shows switches to refreshing, not only the pulled one.
        if (mode.showHeaderLoadingLayout()) {
            headerLayout.refreshing();
        }
        if (mode.showFooterLoadingLayout()) {
            footerLayout.refreshing();
        }
        // Without doScroll the listener is called here at once; with doScroll and
        // showViewWhileRefreshing, a ScrollFinishedAdapter is handed the end of the scroll
        // instead.
        if (doScroll) {
            if (showViewWhileRefreshing) {
                OnScrollFinishedListener listener = new ScrollFinishedAdapter(this);
                switch (currentMode) {
                    case MANUAL_REFRESH_ONLY:
                    case PULL_FROM_END:
                        // The footer is reached by a positive scroll and the header by a negative
                        // one, matching setHeaderScroll's sign.
                        smoothScrollTo(getFooterSize(), listener);
                        break;
                    default:
                    case PULL_FROM_START:
                        smoothScrollTo(-getHeaderSize(), listener);
                        break;
                }
            } else {
                smoothScrollTo(0);
            }
        } else {
            callRefreshListener();
        }
    }

    /** Back to rest: no drag, layouts reset, scrolled back to 0. */
    protected void onReset() {
        // Visibility changes are turned back on before the scroll to 0, where setHeaderScroll
        // hides both layouts.
        isBeingDragged = false;
        layoutVisibilityChangesEnabled = true;
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The padding and the wrapper size both depend on this view's size, so they are recomputed
        // here.
        refreshLoadingViewsSize();
        refreshRefreshableViewSize(w, h);
        // The new sizes take effect in a later layout pass.
        post(new RequestLayoutRunnable(this));
    }

    /** Hides the loading layouts behind the padding, so they show only when pulled into view. */
    protected final void refreshLoadingViewsSize() {
        // Each shown layout gets 1.2 times the maximum pull, and the padding on its side is minus
        // that amount so it sits outside the visible area. Example: height 1000 gives max pull
        // 500, layouts 600 px tall and top padding -600. Padding on the other axis keeps its
        // value.
        final int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);
        int pLeft = getPaddingLeft();
        int pTop = getPaddingTop();
        int pRight = getPaddingRight();
        int pBottom = getPaddingBottom();
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                if (mode.showHeaderLoadingLayout()) {
                    headerLayout.setWidth(maximumPullScroll);
                    pLeft = -maximumPullScroll;
                } else {
                    pLeft = 0;
                }
                if (mode.showFooterLoadingLayout()) {
                    footerLayout.setWidth(maximumPullScroll);
                    pRight = -maximumPullScroll;
                } else {
                    pRight = 0;
                }
                break;
            case VERTICAL:
                if (mode.showHeaderLoadingLayout()) {
                    headerLayout.setHeight(maximumPullScroll);
                    pTop = -maximumPullScroll;
                } else {
                    pTop = 0;
                }
                if (mode.showFooterLoadingLayout()) {
                    footerLayout.setHeight(maximumPullScroll);
                    pBottom = -maximumPullScroll;
                } else {
                    pBottom = 0;
                }
                break;
        }
        setPadding(pLeft, pTop, pRight, pBottom);
    }

    protected final void refreshRefreshableViewSize(int width, int height) {
        // The wrapper is sized to exactly this view's size along the pull axis, so the list fills
        // the view while the layouts stay outside; layout is requested only on a change.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                if (lp.width != width) {
                    lp.width = width;
                    refreshableViewWrapper.requestLayout();
                }
                break;
            case VERTICAL:
                if (lp.height != height) {
                    lp.height = height;
                    refreshableViewWrapper.requestLayout();
                }
                break;
        }
    }

    /** Scrolls to value (negative shows the header) and shows only the loading layout in play. */
    protected final void setHeaderScroll(int value) {
        // Clamped to plus or minus the maximum pull. Example: height 1000 turns -700 into -500.
        final int maximumPullScroll = getMaximumPullScroll();
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        // Negative shows the header, positive the footer, and 0 hides both; a shown layout stays
        // visible until the scroll returns to 0.
        if (layoutVisibilityChangesEnabled) {
            if (value < 0) {
                headerLayout.setVisibility(View.VISIBLE);
            } else if (value > 0) {
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.INVISIBLE);
                footerLayout.setVisibility(View.INVISIBLE);
            }
        }
        switch (getPullToRefreshScrollDirection()) {
            case VERTICAL:
                scrollTo(0, value);
                break;
            case HORIZONTAL:
                scrollTo(value, 0);
                break;
        }
    }

    protected final void smoothScrollTo(int scrollValue) {
        smoothScrollTo(scrollValue, getPullToRefreshScrollDuration());
    }

    protected final void smoothScrollTo(int scrollValue, OnScrollFinishedListener listener) {
        smoothScrollTo(scrollValue, getPullToRefreshScrollDuration(), 0, listener);
    }

    private void smoothScrollTo(int scrollValue, long duration) {
        smoothScrollTo(scrollValue, duration, 0, null);
    }

    /** Keeps both loading layouts as they are while the subclass moves its own ones. */
    protected void disableLoadingLayoutVisibilityChanges() {
        layoutVisibilityChangesEnabled = false;
    }

    /** Updates the layouts' place and the padding that hides them after the mode changed. */
    protected void updateUIForMode() {
        // Both layouts are removed and only those the mode shows are added back: the header at
        // index 0 before the wrapper, the footer at the end.
        final LinearLayout.LayoutParams lp = getLoadingLayoutLayoutParams();
        if (this == headerLayout.getParent()) {
            removeView(headerLayout);
        }
        if (mode.showHeaderLoadingLayout()) {
            addViewInternal(headerLayout, 0, lp);
        }
        if (this == footerLayout.getParent()) {
            removeView(footerLayout);
        }
        if (mode.showFooterLoadingLayout()) {
            addViewInternal(footerLayout, lp);
        }
        refreshLoadingViewsSize();
        // Under BOTH, PULL_FROM_START holds until a drag picks a side.
        currentMode = (mode != Mode.BOTH) ? mode : Mode.PULL_FROM_START;
    }

    private void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    private void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    private void addRefreshableView(Context context, View refreshableView) {
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addViewInternal(refreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    private LinearLayout.LayoutParams getLoadingLayoutLayoutParams() {
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            case VERTICAL:
            default:
                return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Half the view's size along the pull axis, rounded; 0 before the first layout.
     */
    private int getMaximumPullScroll() {
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                return Math.round(getWidth() / FRICTION);
            case VERTICAL:
            default:
                return Math.round(getHeight() / FRICTION);
        }
    }

    /**
     * Runs inside the constructor, so the subclass's getPullToRefreshScrollDirection and
     * createRefreshableView are called before the subclass's own fields are initialised.
     */
    private void init(Context context, AttributeSet attrs) {
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                setOrientation(LinearLayout.HORIZONTAL);
                break;
            case VERTICAL:
            default:
                setOrientation(LinearLayout.VERTICAL);
                break;
        }
        setGravity(Gravity.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        // hasValue keeps the field defaults when an attribute is absent.
        if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            mode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0));
        }
        if (a.hasValue(R.styleable.PullToRefresh_ptrAnimationStyle)) {
            loadingAnimationStyle = AnimationStyle.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrAnimationStyle, 0));
        }

        // The wrapper is added first; updateUIForMode, called last, places the header before it
        // and the footer after it.
        refreshableView = createRefreshableView(context, attrs);
        addRefreshableView(context, refreshableView);

        headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START, a);
        footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END, a);

        if (a.hasValue(R.styleable.PullToRefresh_ptrRefreshableViewBackground)) {
            Drawable background = a.getDrawable(R.styleable.PullToRefresh_ptrRefreshableViewBackground);
            if (background != null) {
                refreshableView.setBackground(background);
            }
        }
        if (a.hasValue(R.styleable.PullToRefresh_ptrOverScroll)) {
            overScrollEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrOverScroll, true);
        }
        if (a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
            scrollingWhileRefreshingEnabled = a.getBoolean(
                    R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);
        }
        // Subclass attributes are read from the same TypedArray before it is recycled.
        handleStyledAttributes(a);
        a.recycle();

        updateUIForMode();
    }

    private boolean isPullToRefreshEnabled() {
        return mode.permitsPullToRefresh();
    }

    /**
     * BOTH is ready when either end is; the other modes return false, and isPullToRefreshEnabled
     * already rejects them.
     */
    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    /** Moves the view by the finger's travel (with friction) and updates the layout's state. */
    private void pullEvent() {
        final int newScrollValue;
        final int itemDimension;
        final float initialMotionValue, lastMotionValue;
        switch (getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                initialMotionValue = initialMotionX;
                lastMotionValue = lastMotionX;
                break;
            case VERTICAL:
            default:
                initialMotionValue = initialMotionY;
                lastMotionValue = lastMotionY;
                break;
        }
        switch (currentMode) {
            case PULL_FROM_END:
                // The pull is the distance from the down point, limited to this side's sign and
                // divided by FRICTION. Example from the start: down at y 100 and now at 340 gives
                // min(-240, 0) / 2 = -120; moving back above 100 gives 0.
                newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
                itemDimension = getFooterSize();
                break;
            case PULL_FROM_START:
            default:
                newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
                itemDimension = getHeaderSize();
                break;
        }
        setHeaderScroll(newScrollValue);
        // scale is the pull over the layout size, so 1 is just at the threshold. Example: -120
        // with a 100 px header gives 1.2.
        if (newScrollValue != 0 && !isRefreshing()) {
            float scale = Math.abs(newScrollValue) / (float) itemDimension;
            switch (currentMode) {
                case PULL_FROM_END:
                    footerLayout.onPull(scale);
                    break;
                case PULL_FROM_START:
                default:
                    headerLayout.onPull(scale);
                    break;
            }
            // Within the layout size the state becomes PULL_TO_REFRESH, also when coming back from
            // RELEASE_TO_REFRESH; going beyond the size from PULL_TO_REFRESH makes it
            // RELEASE_TO_REFRESH.
            if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private int getCurrentScrollValue() {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? getScrollX() : getScrollY();
    }

    private void smoothScrollTo(int newScrollValue, long duration, long delayMillis,
            OnScrollFinishedListener listener) {
        // The old animator is stopped first, so only one scroll runs at a time.
        if (currentScrollAnimator != null) {
            currentScrollAnimator.stop();
        }
        final int oldScrollValue = getCurrentScrollValue();
        // With no distance to cover, the listener is told at once.
        if (oldScrollValue != newScrollValue) {
            if (scrollAnimationInterpolator == null) {
                // One DecelerateInterpolator is made on first use and shared by every animator.
                scrollAnimationInterpolator = new DecelerateInterpolator();
            }
            currentScrollAnimator = new ScrollAnimator(oldScrollValue, newScrollValue, duration, listener);
            if (delayMillis > 0) {
                postDelayed(currentScrollAnimator, delayMillis);
            } else {
                post(currentScrollAnimator);
            }
        } else if (listener != null) {
            listener.onSmoothScrollFinished();
        }
    }

    /**
     * Despite the Y in the names, the values are scroll positions on either axis, passed to
     * setHeaderScroll.
     */
    final class ScrollAnimator implements Runnable {
        private final Interpolator interpolator;
        private final int scrollToY;
        private final int scrollFromY;
        private final long duration;
        private final OnScrollFinishedListener listener;
        private boolean continueRunning = true;
        private long startTime = -1;
        private int currentY = -1;

        ScrollAnimator(int fromY, int toY, long duration, OnScrollFinishedListener listener) {
            scrollFromY = fromY;
            scrollToY = toY;
            interpolator = scrollAnimationInterpolator;
            this.duration = duration;
            this.listener = listener;
        }

        @Override
        public void run() {
            // The first run only records the start time; movement begins on the next frame.
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                // Progress is in thousandths, clamped to 0..1000, then eased. Example: from -300
                // to 0 with 100 of 200 ms gone gives 500; DecelerateInterpolator maps 0.5 to 0.75,
                // so delta -225 and scroll -75.
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                final int deltaY = Math.round((scrollFromY - scrollToY)
                        * interpolator.getInterpolation(normalizedTime / 1000f));
                currentY = scrollFromY - deltaY;
                setHeaderScroll(currentY);
            }
            // Posts itself for the next frame until it lands on the target; then the listener, if
            // any, is told.
            if (continueRunning && scrollToY != currentY) {
                postOnAnimation(this);
            } else if (listener != null) {
                listener.onSmoothScrollFinished();
            }
        }

        /**
         * Removes the pending frame, and the cleared flag keeps a run in progress from posting
         * another.
         */
        void stop() {
            continueRunning = false;
            removeCallbacks(this);
        }
    }
}
