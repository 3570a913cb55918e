/*
 * Lays adapter items out top to bottom around the selected one and keeps whichever item covers the
 * centre line selected. Touches go through a GestureDetector. A drag calls trackMotionScroll
 * directly, and flings and slide-backs run GalleryFlinger, a Scroller stepped once per animation
 * frame that also calls trackMotionScroll. trackMotionScroll shifts the children, detaches those
 * that left the padded area into the recycler, fills the opened gap, and re-picks the centre
 * child. When movement ends, scrollIntoSlots slides the selected item onto the centre line, and
 * onFinishedMovement releases any held selection report. The steps share firstPosition,
 * selectedPosition, selectedChild and the recycler, and child index i always holds adapter
 * position firstPosition + i.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.Scroller;

import com.rentadex.lorbelia.R;

/**
 * A gallery that lays its items out from top to bottom and keeps the selected item on the centre
 * line. A drag or fling moves the items; when the movement ends the selected item slides back
 * into the centre slot.
 */
public class VerticalGallery extends VerticalAbsSpinner implements GestureDetector.OnGestureListener {

    /** Gestures along the x axis move the items. */
    public static final int HORIZONTAL = 1;
    /** Gestures along the y axis move the items. */
    public static final int VERTICAL = 2;

    /**
     * Pixel gap left between neighbouring items by both fill methods.
     */
    private int spacing = 0;
    /**
     * Milliseconds that a slide by distance (tap or slot-in) takes.
     */
    private int animationDuration = 400;
    /**
     * Alpha applied to every child except selectedChild by getChildStaticTransformation.
     */
    private float unselectedAlpha;
    private int gravity;
    private int orientation = VERTICAL;
    private boolean slotInCenter = true;
    private GestureDetector gestureDetector;
    /**
     * Adapter position under the finger at onDown; values below 0 mean no item was hit, and tap
     * and long press then do nothing.
     */
    private int downTouchPosition;
    private View downTouchView;
    private final GalleryFlinger flinger = new GalleryFlinger();
    /**
     * Posted 250 ms after the first scroll of a drag when callbacks during fling are off, and
     * removed when a fling starts.
     */
    private final Runnable disableSuppressSelectionChangedRunnable = new GalleryResetRunnable(this);
    /**
     * Set by the fill methods when the gallery had no children to fill from; a running flinger
     * frame then ends the fling.
     */
    private boolean shouldStopFling;
    /**
     * View at selectedPosition - firstPosition, kept by updateSelectedItemMetadata; it is drawn
     * opaque and last.
     */
    private View selectedChild;
    private boolean shouldCallbackDuringFling = true;
    /** Set while selection reports are held back until the movement ends. */
    boolean suppressSelectionChanged;
    /**
     * True from onDown until the first onScroll of that gesture, so the suppression setup runs
     * once per drag.
     */
    private boolean isFirstScroll;
    private SelectViewDataUpdateListener selectViewDataUpdateListener;
    private EndMovementListener endMovementListener;

    public VerticalGallery(Context context) {
        this(context, null);
    }

    public VerticalGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, this);
        // Long press stays enabled so onLongPress can report item long clicks.
        gestureDetector.setIsLongpressEnabled(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Vertical_Gallery, defStyle, 0);
        // -1 marks a missing attribute; the default is then assigned directly, without the
        // requestLayout that setGravity would make.
        int index = a.getInt(R.styleable.Vertical_Gallery_vertical_gravity, -1);
        if (index >= 0) {
            setGravity(index);
        } else {
            gravity = Gravity.CENTER_HORIZONTAL;
        }
        // Only a positive value replaces the 400 ms default.
        int duration = a.getInt(R.styleable.Vertical_Gallery_veryical_animationDuration, -1);
        if (duration > 0) {
            setAnimationDuration(duration);
        }
        setSpacing(a.getDimensionPixelOffset(R.styleable.Vertical_Gallery_veryical_spacing, 0));
        setUnselectedAlpha(a.getFloat(R.styleable.Vertical_Gallery_veryical_unselectedAlpha, 0.5f));
        a.recycle();

        // Without these two calls the framework would not ask for the per-child alpha or the
        // custom drawing order.
        setStaticTransformationsEnabled(true);
        setChildrenDrawingOrderEnabled(true);
    }

    public interface SelectViewDataUpdateListener {
        void onSelectViewDataUpdate(View view, int position);
    }

    public interface EndMovementListener {
        void onEndMovement(VerticalGallery v);
    }

    /**
     * checkLayoutParams accepts only this type, so a child added with any other params has them
     * converted through generateLayoutParams(ViewGroup.LayoutParams).
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public void setOnSelectViewDataUpdateListener(SelectViewDataUpdateListener listener) {
        selectViewDataUpdateListener = listener;
    }

    public void setOnEndMovementListener(EndMovementListener listener) {
        endMovementListener = listener;
    }

    /** When false, items stay where a movement leaves them instead of sliding into the centre. */
    public void setSlotInCenter(boolean slotInCenter) {
        this.slotInCenter = slotInCenter;
    }

    /** HORIZONTAL or VERTICAL: the gesture axis that moves the items. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * When false, selection reports made during a drag or fling are held back and sent once by
     * onFinishedMovement.
     */
    public void setCallbackDuringFling(boolean shouldCallback) {
        shouldCallbackDuringFling = shouldCallback;
    }

    public void setAnimationDuration(int animationDurationMillis) {
        animationDuration = animationDurationMillis;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
    }

    /** Horizontal placement of the items: LEFT, CENTER_HORIZONTAL or RIGHT. */
    public void setGravity(int gravity) {
        // Re-lays out only on a real change, since every child's left edge depends on gravity.
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        t.clear();
        // With the default 0.5, every item but the selected one is half transparent; returning
        // true makes the framework apply t.
        t.setAlpha(child == selectedChild ? 1.0f : unselectedAlpha);
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without params fill the width and take their own height.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        inLayout = true;
        // Every layout pass rebuilds all children around the selected item.
        layout(0, false);
        inLayout = false;
    }

    @Override
    int getChildHeight(View child) {
        return child.getMeasuredHeight();
    }

    /** Moves the items by deltaY, stopping when the first or last item reaches the centre line. */
    void trackMotionScroll(int deltaY) {
        if (getChildCount() == 0) {
            return;
        }
        boolean toTop = deltaY < 0;
        int limitedDeltaY = getLimitedMotionScrollAmount(toTop, deltaY);
        // A clamped amount means the first or last item reached the centre line, so the fling is
        // stopped without a slot-in and the movement is finished here.
        if (limitedDeltaY != deltaY) {
            // The end is reached: the movement stops here.
            flinger.endFling(false);
            onFinishedMovement();
        }
        offsetItemsTopAndBottom(limitedDeltaY);
        // Children are detached before filling, so the fill methods see only the children still on
        // screen and a correct firstPosition.
        detachOffScreenChildren(toTop);
        if (toTop) {
            fillToGalleryBottom();
        } else {
            fillToGalleryTop();
        }
        // Emptied once the fill has taken back what it reuses, so detached views are not carried
        // into a later step.
        recycler.clear();
        // The selection follows the movement: whichever child now covers the centre line becomes
        // selected.
        setSelectionToCenterChild();
        invalidate();
    }

    /**
     * Clamps a move so the extreme item stops on the centre line. For example, moving up by -100
     * with the last item's centre at 340 and the gallery centre at 300 gives a difference of -40,
     * and max(-40,-100) = -40.
     */
    int getLimitedMotionScrollAmount(boolean motionToTop, int deltaY) {
        int extremeItemPosition = motionToTop ? itemCount - 1 : 0;
        View extremeChild = getChildAt(extremeItemPosition - firstPosition);
        // The extreme item is not attached, so it is at least off screen and the full move is
        // allowed.
        if (extremeChild == null) {
            return deltaY;
        }
        int extremeChildCenter = getCenterOfView(extremeChild);
        int galleryCenter = getCenterOfGallery();
        if (motionToTop) {
            // Already at or past the centre line, so no further movement that way is allowed.
            if (extremeChildCenter <= galleryCenter) {
                return 0;
            }
        } else {
            if (extremeChildCenter >= galleryCenter) {
                return 0;
            }
        }
        int centerDifference = galleryCenter - extremeChildCenter;
        return motionToTop ? Math.max(centerDifference, deltaY) : Math.min(centerDifference, deltaY);
    }

    private void offsetItemsTopAndBottom(int offset) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).offsetTopAndBottom(offset);
        }
    }

    /** Centre line of the padded content area. */
    protected int getCenterOfGallery() {
        // For example a height of 600 with padding 20 on top and 40 at the bottom gives 540 / 2 +
        // 20 = 290.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
    }

    private static int getCenterOfView(View view) {
        return view.getTop() + view.getHeight() / 2;
    }

    /**
     * Only a contiguous run at the leading edge is removed, since each loop stops at the first
     * child still inside the padded area. Each removed view is keyed by its adapter position,
     * first + i.
     */
    private void detachOffScreenChildren(boolean toTop) {
        int numChildren = getChildCount();
        int first = firstPosition;
        int start = 0;
        int count = 0;
        if (toTop) {
            final int galleryTop = getPaddingTop();
            for (int i = 0; i < numChildren; i++) {
                final View child = getChildAt(i);
                if (child.getBottom() >= galleryTop) {
                    break;
                }
                count++;
                recycler.put(first + i, child);
            }
        } else {
            final int galleryBottom = getHeight() - getPaddingBottom();
            for (int i = numChildren - 1; i >= 0; i--) {
                final View child = getChildAt(i);
                if (child.getTop() <= galleryBottom) {
                    break;
                }
                // Ends as the lowest removed index, so detachViewsFromParent removes the whole
                // tail run.
                start = i;
                count++;
                recycler.put(first + i, child);
            }
        }
        detachViewsFromParent(start, count);
        if (toTop) {
            // Only removal at the top shifts the first position: with firstPosition 5 and two
            // children gone, they are recycled as 5 and 6 and firstPosition becomes 7.
            firstPosition += count;
        }
    }

    /** Slides the selected item into the centre slot, or ends the movement when it is there. */
    private void scrollIntoSlots() {
        if (getChildCount() == 0 || selectedChild == null) {
            return;
        }
        // Positive when the selected item sits above the centre line, and the flinger then moves
        // the items down.
        int scrollAmount = getCenterOfGallery() - getCenterOfView(selectedChild);
        if (slotInCenter && scrollAmount != 0) {
            // The flinger ends with endFling(true), which comes back here; once the distance is 0
            // the else branch finishes the movement, which ends the loop.
            flinger.startUsingDistance(scrollAmount);
        } else {
            onFinishedMovement();
        }
    }

    private void onFinishedMovement() {
        // Sends the one selection report held back during the movement.
        if (suppressSelectionChanged) {
            suppressSelectionChanged = false;
            super.selectionChanged();
        }
        // Redraws so the alpha follows the final selectedChild.
        invalidate();
        if (endMovementListener != null) {
            endMovementListener.onEndMovement(this);
        }
    }

    @Override
    protected void selectionChanged() {
        // Reports are dropped while suppressed; onFinishedMovement sends a single one through
        // super later.
        if (!suppressSelectionChanged) {
            super.selectionChanged();
        }
    }

    /** Tells the listener that the selected item's view was bound again. */
    void update() {
        View view = getSelectedView();
        // Needs both a listener and an attached selected view; otherwise nothing is reported.
        if (selectViewDataUpdateListener != null && view != null) {
            selectViewDataUpdateListener.onSelectViewDataUpdate(view, selectedPosition);
        }
    }

    private void setSelectionToCenterChild() {
        View selView = selectedChild;
        if (selectedChild == null) {
            return;
        }
        int galleryCenter = getCenterOfGallery();
        // The edges are inclusive, so a child whose edge touches the centre line keeps the
        // selection.
        if (selView.getTop() <= galleryCenter && selView.getBottom() >= galleryCenter) {
            return;
        }
        int closestEdgeDistance = Integer.MAX_VALUE;
        int newSelectedChildIndex = 0;
        // Scans from the last child. A child covering the centre wins at once, otherwise the
        // nearest edge wins, and ties keep the higher index. With the centre at 300 in a gap
        // between bottom 295 and top 305, both are 5 away and the lower item is chosen.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getTop() <= galleryCenter && child.getBottom() >= galleryCenter) {
                newSelectedChildIndex = i;
                break;
            }
            int childClosestEdgeDistance = Math.min(Math.abs(child.getTop() - galleryCenter),
                    Math.abs(child.getBottom() - galleryCenter));
            if (childClosestEdgeDistance < closestEdgeDistance) {
                closestEdgeDistance = childClosestEdgeDistance;
                newSelectedChildIndex = i;
            }
        }
        int newPos = firstPosition + newSelectedChildIndex;
        // Only a real change updates selectedChild (through setSelectedPositionInt) and triggers
        // the report check.
        if (newPos != selectedPosition) {
            setSelectedPositionInt(newPos);
            setNextSelectedPositionInt(newPos);
            checkSelectionChanged();
        }
    }

    @Override
    void layout(int delta, boolean animate) {
        // Measures the content area from spinnerPadding rather than from the view padding.
        int childrenTop = spinnerPadding.top;
        int childrenHeight = getBottom() - getTop() - spinnerPadding.top - spinnerPadding.bottom;
        boolean rebound = dataChanged;
        if (dataChanged) {
            // dataChanged is still true for the rest of this pass, so makeAndAddView asks the
            // adapter for fresh views instead of using recycled ones.
            handleDataChanged();
        }
        if (itemCount == 0) {
            resetList();
            return;
        }
        // A pending selection set before layout is applied now.
        if (nextSelectedPosition >= 0) {
            setSelectedPositionInt(nextSelectedPosition);
        }
        recycleAllViews();
        detachAllViewsFromParent();

        // The selected item is the only child at first, so the fill methods derive neighbouring
        // positions from firstPosition, and fillToGalleryTop lowers it as it prepends.
        firstPosition = selectedPosition;
        View sel = makeAndAddView(selectedPosition, 0, 0, true);
        // The selected view is first placed with its top at 0 and then moved so its centre lands
        // on the content centre: childrenTop 10, childrenHeight 500 and a height of 100 give 10 +
        // 250 - 50 = 210.
        int selectedOffset = childrenTop + (childrenHeight / 2) - (sel.getHeight() / 2);
        sel.offsetTopAndBottom(selectedOffset);

        // Bottom first: with only the selected child present, fillToGalleryBottom continues from
        // firstPosition + 1.
        fillToGalleryBottom();
        fillToGalleryTop();
        recycler.clear();
        invalidate();
        checkSelectionChanged();
        dataChanged = false;
        setNextSelectedPositionInt(selectedPosition);
        updateSelectedItemMetadata();
        // Only a pass that handled changed data posts GalleryUpdateRunnable, which runs after this
        // layout completes.
        if (rebound) {
            post(new GalleryUpdateRunnable(this));
        }
    }

    /**
     * Prepends views above the first child until an edge passes the padded top or position 0 is
     * placed. Each one is laid out with its bottom at curBottomEdge and becomes child 0.
     */
    private void fillToGalleryTop() {
        int galleryTop = getPaddingTop();
        View prevIterationView = getChildAt(0);
        int curPosition;
        int curBottomEdge;
        if (prevIterationView != null) {
            curPosition = firstPosition - 1;
            curBottomEdge = prevIterationView.getTop() - spacing;
        } else {
            // With no children, it starts from position 0 at the bottom and flags shouldStopFling
            // so a running fling stops.
            curPosition = 0;
            curBottomEdge = getBottom() - getTop() - getPaddingBottom();
            shouldStopFling = true;
        }
        while (curBottomEdge > galleryTop && curPosition >= 0) {
            prevIterationView = makeAndAddView(curPosition, curPosition - selectedPosition, curBottomEdge, false);
            firstPosition = curPosition;
            curBottomEdge = prevIterationView.getTop() - spacing;
            curPosition--;
        }
    }

    /**
     * Appends views below the last child until one reaches the padded bottom or the adapter runs
     * out. With spacing 8, a last bottom of 400 puts the next top at 408.
     */
    private void fillToGalleryBottom() {
        int galleryBottom = getBottom() - getTop() - getPaddingBottom();
        int numChildren = getChildCount();
        View prevIterationView = getChildAt(numChildren - 1);
        int curPosition;
        int curTopEdge;
        if (prevIterationView != null) {
            curPosition = firstPosition + numChildren;
            curTopEdge = prevIterationView.getBottom() + spacing;
        } else {
            // With no children, the last item is laid out at the top and becomes firstPosition.
            firstPosition = curPosition = itemCount - 1;
            curTopEdge = getPaddingTop();
            shouldStopFling = true;
        }
        while (curTopEdge < galleryBottom && curPosition < itemCount) {
            prevIterationView = makeAndAddView(curPosition, curPosition - selectedPosition, curTopEdge, true);
            curTopEdge = prevIterationView.getBottom() + spacing;
            curPosition++;
        }
    }

    /**
     * offset is position - selectedPosition, and only 0 marks the view as selected. A recycled
     * view is reused only when the data has not changed.
     */
    private View makeAndAddView(int position, int offset, int y, boolean fromTop) {
        View child;
        if (!dataChanged) {
            child = recycler.get(position);
            if (child != null) {
                setUpChild(child, offset, y, fromTop);
                return child;
            }
        }
        child = adapter.getView(position, null, this);
        setUpChild(child, offset, y, fromTop);
        return child;
    }

    private void setUpChild(View child, int offset, int y, boolean fromTop) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        // Index -1 appends and 0 prepends, which keeps child order equal to adapter order so
        // getChildAt(position - firstPosition) stays valid.
        addViewInLayout(child, fromTop ? -1 : 0, lp, true);
        child.setSelected(offset == 0);

        // Measured against the gallery's own measure specs minus spinnerPadding, honouring the
        // child's requested height and width.
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                spinnerPadding.top + spinnerPadding.bottom, lp.height);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                spinnerPadding.left + spinnerPadding.right, lp.width);
        child.measure(childWidthSpec, childHeightSpec);

        int childLeft = calculateLeft(child);
        int childRight = childLeft + child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        int childTop;
        int childBottom;
        // For a fill downward y is the top edge; for a fill upward y is the bottom edge, and the
        // view grows upward from it.
        if (fromTop) {
            childTop = y;
            childBottom = childTop + height;
        } else {
            childTop = y - height;
            childBottom = y;
        }
        child.layout(childLeft, childTop, childRight, childBottom);
    }

    private int calculateLeft(View child) {
        int myWidth = getMeasuredWidth();
        int childWidth = child.getMeasuredWidth();
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return spinnerPadding.left;
            case Gravity.RIGHT:
                return myWidth - spinnerPadding.right - childWidth;
            default:
                // Centres in the padded width: a width of 400, padding 10 on each side and a child
                // of 100 give 280 / 2 + 10 = 150.
                int availableSpace = myWidth - spinnerPadding.right - spinnerPadding.left - childWidth;
                return spinnerPadding.left + (availableSpace / 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retValue = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // The detector handles ACTION_UP first, so a fling it starts is already running when onUp
        // checks the scroller and skips the slot-in.
        if (action == MotionEvent.ACTION_UP) {
            onUp();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            onCancel();
        }
        return retValue;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (downTouchPosition >= 0) {
            // Slides the tapped item to the centre and reports the click at once, without waiting
            // for the slide.
            scrollToChild(downTouchPosition - firstPosition);
            performItemClick(downTouchView, downTouchPosition, adapter.getItemId(downTouchPosition));
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!shouldCallbackDuringFling) {
            // Drops the pending reset from the drag so the suppression lasts until
            // onFinishedMovement.
            removeCallbacks(disableSuppressSelectionChangedRunnable);
            if (!suppressSelectionChanged) {
                suppressSelectionChanged = true;
            }
        }
        // Negated so the items follow the finger: a downward fling gives a negative start
        // velocity, the flinger's y falls from Integer.MAX_VALUE, and each positive delta moves
        // the items down.
        flinger.startUsingVelocity((int) -(orientation == HORIZONTAL ? velocityX : velocityY));
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Keeps parent containers from taking over the touch stream once a drag has started.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (!shouldCallbackDuringFling) {
            if (isFirstScroll) {
                if (!suppressSelectionChanged) {
                    suppressSelectionChanged = true;
                }
                postDelayed(disableSuppressSelectionChangedRunnable, 250);
            }
        } else {
            if (suppressSelectionChanged) {
                suppressSelectionChanged = false;
            }
        }
        // GestureDetector gives the distance as old minus new position, so it is negated to move
        // the items with the finger.
        trackMotionScroll(-1 * (int) (orientation == HORIZONTAL ? distanceX : distanceY));
        isFirstScroll = false;
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A touch stops any fling where it is, without sliding back.
        flinger.stop(false);
        downTouchPosition = pointToPosition((int) e.getX(), (int) e.getY());
        if (downTouchPosition >= 0) {
            // The hit position is turned into a child index through firstPosition.
            downTouchView = getChildAt(downTouchPosition - firstPosition);
            downTouchView.setPressed(true);
        }
        isFirstScroll = true;
        return true;
    }

    void onUp() {
        // A still-running fling is left alone; its own end slides the item into place.
        if (flinger.scroller.isFinished()) {
            scrollIntoSlots();
        }
        dispatchUnpress();
    }

    void onCancel() {
        onUp();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (downTouchPosition < 0) {
            return;
        }
        // onItemLongClickListener is inherited; without one the long press is ignored and gives no
        // haptic feedback.
        if (onItemLongClickListener != null) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            onItemLongClickListener.onItemLongClick(this, downTouchView, downTouchPosition,
                    getItemIdAtPosition(downTouchPosition));
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    private void dispatchUnpress() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).setPressed(false);
        }
        setPressed(false);
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        // The selected state of the children is set item by item, not from the gallery.
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // Only the selected child mirrors the gallery's pressed state.
        if (selectedChild != null) {
            selectedChild.setPressed(pressed);
        }
    }

    private boolean scrollToChild(int childPosition) {
        // childPosition is a child index, not an adapter position; a detached child returns false
        // and nothing moves.
        View child = getChildAt(childPosition);
        if (child != null) {
            int distance = getCenterOfGallery() - getCenterOfView(child);
            flinger.startUsingDistance(distance);
            return true;
        }
        return false;
    }

    @Override
    void setSelectedPositionInt(int position) {
        // Keeps selectedChild in step every time the selected position changes.
        super.setSelectedPositionInt(position);
        updateSelectedItemMetadata();
    }

    private void updateSelectedItemMetadata() {
        View oldSelectedChild = selectedChild;
        View child = selectedChild = getChildAt(selectedPosition - firstPosition);
        // If the position has no attached view, selectedChild becomes null and the previous
        // child's flags are left unchanged.
        if (child == null) {
            return;
        }
        child.setSelected(true);
        child.setFocusable(true);
        // Focus moves to the new child only while the gallery holds focus.
        if (hasFocus()) {
            child.requestFocus();
        }
        if (oldSelectedChild != null && oldSelectedChild != child) {
            oldSelectedChild.setSelected(false);
            oldSelectedChild.setFocusable(false);
        }
    }

    /** The selected item is drawn last, above its neighbours. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // With 5 children and selectedIndex 1, draw slots 0 to 4 map to 0, 2, 3, 4, 1; a negative
        // index keeps the natural order.
        int selectedIndex = selectedPosition - firstPosition;
        if (selectedIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return selectedIndex;
        } else if (i >= selectedIndex) {
            return i + 1;
        } else {
            return i;
        }
    }

    /**
     * Steps a Scroller once per animation frame. Each run converts the change in y since the last
     * frame into a trackMotionScroll delta, then reposts itself or ends with a slot-in.
     */
    private class GalleryFlinger implements Runnable {
        private final Scroller scroller;
        private int lastFlingY;

        GalleryFlinger() {
            scroller = new Scroller(getContext());
        }

        private void startCommon() {
            // Removes a frame still queued, so at most one chain of runs is active.
            removeCallbacks(this);
        }

        void startUsingVelocity(int initialVelocity) {
            if (initialVelocity == 0) {
                return;
            }
            startCommon();
            // A negative velocity starts at Integer.MAX_VALUE so y can fall while staying within
            // the 0 to Integer.MAX_VALUE range given to fling.
            int initialY = initialVelocity < 0 ? Integer.MAX_VALUE : 0;
            lastFlingY = initialY;
            scroller.fling(0, initialY, 0, initialVelocity, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
            postOnAnimation(this);
        }

        void startUsingDistance(int distance) {
            if (distance == 0) {
                return;
            }
            startCommon();
            lastFlingY = 0;
            // Scrolls y from 0 to -distance, so the deltas (lastFlingY - y) add up to +distance:
            // for distance 40 the items move down 40 pixels over animationDuration.
            scroller.startScroll(0, 0, 0, -distance, animationDuration);
            postOnAnimation(this);
        }

        void stop(boolean scrollIntoSlots) {
            // Unlike endFling, this also removes a queued frame, so nothing moves after an onDown.
            removeCallbacks(this);
            endFling(scrollIntoSlots);
        }

        void endFling(boolean scrollIntoSlots) {
            // Marks the scroller finished, which lets a following onUp slide the item into place.
            scroller.forceFinished(true);
            if (scrollIntoSlots) {
                scrollIntoSlots();
            }
        }

        @Override
        public void run() {
            if (itemCount == 0) {
                endFling(true);
                return;
            }
            // Cleared before trackMotionScroll so the fill methods can raise it during this frame.
            shouldStopFling = false;
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = lastFlingY - y;
            // Caps one frame's move just below the content height: a height of 600 with no padding
            // allows at most 599 pixels.
            int maxDelta = getHeight() - getPaddingTop() - getPaddingBottom() - 1;
            if (delta > 0) {
                delta = Math.min(maxDelta, delta);
            } else {
                delta = Math.max(-maxDelta, delta);
            }
            trackMotionScroll(delta);
            // The fling continues only while the Scroller has more and no fill found the gallery
            // empty; otherwise it ends with a slot-in.
            if (more && !shouldStopFling) {
                lastFlingY = y;
                postOnAnimation(this);
            } else {
                endFling(true);
            }
        }
    }
}
