/*
 * Keeps the adapter, item count and selection for a spinner-like view and leaves placing the
 * children to a subclass's layout(int, boolean). Setting an adapter registers an observer and
 * selects position 0 when there are items. Measuring takes its size from the selected item's view,
 * which it stores in the recycler by position. Selection changes go through setSelectionInt, which
 * passes the distance moved to layout while layout requests are blocked. The recycler is keyed by
 * adapter position and hands each stored view out once.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

/**
 * Adapter view that shows one selected item and recycles the children it lays out. Subclasses
 * place the children in layout(int, boolean).
 */
public abstract class AbsSpinner extends AdapterView<SpinnerAdapter> {

    SpinnerAdapter adapter;
    /**
     * Specs from the most recent onMeasure, stored at its end.
     */
    int heightMeasureSpec;
    int widthMeasureSpec;
    /**
     * Copied from the view's padding at the start of each onMeasure.
     */
    final Rect spinnerPadding = new Rect();
    /**
     * Views keyed by adapter position; onMeasure stores the selected view here and recycleAllViews
     * moves the children in.
     */
    final RecycleBin recycler = new RecycleBin();
    /**
     * Registered on the current adapter; setAdapter unregisters it from the old one before
     * switching.
     */
    private AdapterDataSetObserver dataSetObserver;
    /**
     * Reused by pointToPosition so no Rect is allocated per query.
     */
    private final Rect touchFrame = new Rect();

    public AbsSpinner(Context context) {
        super(context);
        initAbsSpinner();
    }

    public AbsSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAbsSpinner();
    }

    /**
     * setWillNotDraw(false) lets onDraw run, which a ViewGroup skips by default.
     */
    private void initAbsSpinner() {
        setFocusable(true);
        setWillNotDraw(false);
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // The old adapter is detached only when this class registered an observer on it.
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
            resetList();
        }
        this.adapter = adapter;
        // The remembered selection belonged to the previous adapter, so it is cleared.
        oldSelectedPosition = INVALID_POSITION;
        oldSelectedRowId = INVALID_ROW_ID;
        if (this.adapter != null) {
            oldItemCount = itemCount;
            itemCount = this.adapter.getCount();
            dataSetObserver = new AdapterDataSetObserver();
            this.adapter.registerDataSetObserver(dataSetObserver);
            // E.g. an adapter with 5 items selects 0; one with 0 items selects INVALID_POSITION
            // and calls checkSelectionChanged here.
            int position = itemCount > 0 ? 0 : INVALID_POSITION;
            setSelectedPositionInt(position);
            setNextSelectedPositionInt(position);
            if (itemCount == 0) {
                checkSelectionChanged();
            }
        } else {
            resetList();
            checkSelectionChanged();
        }
        requestLayout();
    }

    /** Drops every child and the selection. */
    void resetList() {
        dataChanged = false;
        removeAllViewsInLayout();
        oldSelectedPosition = INVALID_POSITION;
        oldSelectedRowId = INVALID_ROW_ID;
        setSelectedPositionInt(INVALID_POSITION);
        setNextSelectedPositionInt(INVALID_POSITION);
        invalidate();
    }

    /**
     * Width and height follow the spec; an unspecified side takes the selected child's size plus
     * the padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        spinnerPadding.left = getPaddingLeft();
        spinnerPadding.top = getPaddingTop();
        spinnerPadding.right = getPaddingRight();
        spinnerPadding.bottom = getPaddingBottom();

        // Pending data changes are handled first so the selection read below matches the adapter.
        if (dataChanged) {
            handleDataChanged();
        }

        int preferredHeight = 0;
        int preferredWidth = 0;
        boolean needsMeasuring = true;

        int selectedPosition = getSelectedItemPosition();
        // A selection past the adapter's current count is skipped, leaving only the padding as
        // size.
        if (selectedPosition >= 0 && adapter != null && selectedPosition < adapter.getCount()) {
            // get removes the view from the recycler, which is why it is put back below.
            View view = recycler.get(selectedPosition);
            if (view == null) {
                view = adapter.getView(selectedPosition, null, this);
            }
            if (view != null) {
                // Kept for the layout pass.
                recycler.put(selectedPosition, view);
                // Blocking layout requests keeps setLayoutParams from scheduling another layout
                // while measuring.
                if (view.getLayoutParams() == null) {
                    blockLayoutRequests = true;
                    view.setLayoutParams(generateDefaultLayoutParams());
                    blockLayoutRequests = false;
                }
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                // E.g. a 40 px high child with 8 px top and bottom padding gives 56.
                preferredHeight = view.getMeasuredHeight() + spinnerPadding.top + spinnerPadding.bottom;
                preferredWidth = view.getMeasuredWidth() + spinnerPadding.left + spinnerPadding.right;
                needsMeasuring = false;
            }
        }

        if (needsMeasuring) {
            preferredHeight = spinnerPadding.top + spinnerPadding.bottom;
            // With nothing measured the width comes from padding only under UNSPECIFIED; otherwise
            // it stays 0 until the minimum width is applied.
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                preferredWidth = spinnerPadding.left + spinnerPadding.right;
            }
        }

        preferredHeight = Math.max(preferredHeight, getSuggestedMinimumHeight());
        preferredWidth = Math.max(preferredWidth, getSuggestedMinimumWidth());

        // resolveSize keeps the preferred size when unspecified, caps it at an AT_MOST limit and
        // takes the exact size under EXACTLY.
        setMeasuredDimension(resolveSize(preferredWidth, widthMeasureSpec),
                resolveSize(preferredHeight, heightMeasureSpec));
        this.heightMeasureSpec = heightMeasureSpec;
        this.widthMeasureSpec = widthMeasureSpec;
    }

    int getChildHeight(View child) {
        return child.getMeasuredHeight();
    }

    int getChildWidth(View child) {
        return child.getMeasuredWidth();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Moves every child into the recycler, keyed by its adapter position. */
    void recycleAllViews() {
        final int childCount = getChildCount();
        final RecycleBin recycleBin = recycler;
        final int position = firstPosition;
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            // With firstPosition 3, the child at i = 2 is stored under position 5.
            int index = position + i;
            recycleBin.put(index, v);
        }
    }

    public void setSelection(int position, boolean animate) {
        // Animates only when the new selection is close to the current one.
        boolean shouldAnimate = animate && firstPosition <= position
                && position <= firstPosition + getChildCount() - 1;
        setSelectionInt(position, shouldAnimate);
    }

    @Override
    public void setSelection(int position) {
        // Only records the wanted position; the move happens in the layout this requests.
        setNextSelectedPositionInt(position);
        requestLayout();
        invalidate();
    }

    void setSelectionInt(int position, boolean animate) {
        // Nothing happens when the position equals oldSelectedPosition.
        if (position != oldSelectedPosition) {
            blockLayoutRequests = true;
            // Signed distance from the current selection, read before the next position is set,
            // e.g. 2 to 5 gives 3.
            int delta = position - selectedPosition;
            setNextSelectedPositionInt(position);
            // Layout requests from children are dropped meanwhile, since this call is itself
            // placing them.
            layout(delta, animate);
            blockLayoutRequests = false;
        }
    }

    abstract void layout(int delta, boolean animate);

    @Override
    public View getSelectedView() {
        if (itemCount > 0 && selectedPosition >= 0) {
            // Children start at firstPosition, so selection 7 with firstPosition 5 is child 2.
            return getChildAt(selectedPosition - firstPosition);
        }
        return null;
    }

    @Override
    public void requestLayout() {
        // Dropped while blockLayoutRequests is set, during measuring and setSelectionInt.
        if (!blockLayoutRequests) {
            super.requestLayout();
        }
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    /** Adapter position of the child under the point, or INVALID_POSITION. */
    public int pointToPosition(int x, int y) {
        Rect frame = touchFrame;
        final int count = getChildCount();
        // Searched from the last child down, so where children overlap the later one wins;
        // children that are not VISIBLE are skipped.
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return INVALID_POSITION;
    }

    class RecycleBin {
        private final SparseArray<View> scrapHeap = new SparseArray<View>();

        public void put(int position, View v) {
            scrapHeap.put(position, v);
        }

        View get(int position) {
            // Each view is handed out once: a second get for the same position returns null.
            View result = scrapHeap.get(position);
            if (result != null) {
                scrapHeap.delete(position);
            }
            return result;
        }

        void clear() {
            final SparseArray<View> scrapHeap = this.scrapHeap;
            final int count = scrapHeap.size();
            for (int i = 0; i < count; i++) {
                final View view = scrapHeap.valueAt(i);
                if (view != null) {
                    // Each stored view is removed as a detached child before the map is emptied.
                    removeDetachedView(view, true);
                }
            }
            scrapHeap.clear();
        }
    }
}
