/*
 * Holds the selection state for adapter-backed view groups, while subclasses place the children
 * (onLayout is empty here). A selection lives in two pairs. The "next" pair is what the getters
 * report, and the selected pair is what gets reported to listeners. Each setter stores a position
 * together with the adapter's row id for it. checkSelectionChanged compares the selected pair with
 * the last pair reported and calls selectionChanged. That either calls the listener at once or,
 * during layout, posts a SelectionNotifier. AdapterDataSetObserver marks dataChanged and refreshes
 * itemCount, and handleDataChanged clamps the selection to the new count.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * The adapter-backed view group under the spinner family (AbsSpinner, VerticalAbsSpinner,
 * VerticalGallery). It keeps the selection fields those subclasses read and reports selection
 * changes and item clicks to its listeners.
 */
public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    /**
     * getItemAtPosition and getItemIdAtPosition treat any negative position, not just this value,
     * as having no item.
     */
    public static final int INVALID_POSITION = -1;
    /**
     * getItemIdAtPosition returns this when there is no adapter or the position is negative.
     */
    public static final long INVALID_ROW_ID = Long.MIN_VALUE;

    /** Adapter position of the first child. */
    int firstPosition = 0;
    /**
     * While either this or blockLayoutRequests is true, selectionChanged posts the report instead
     * of calling the listener.
     */
    boolean inLayout = false;
    /**
     * Set by the data observer; while it is true, a posted SelectionNotifier keeps posting itself
     * again instead of reporting.
     */
    boolean dataChanged;
    /**
     * getSelectedItemPosition and getSelectedItemId return this pair, not selectedPosition.
     */
    int nextSelectedPosition = INVALID_POSITION;
    long nextSelectedRowId = INVALID_ROW_ID;
    int selectedPosition = INVALID_POSITION;
    long selectedRowId = INVALID_ROW_ID;
    /**
     * Refreshed from the adapter's count on onChanged and zeroed on onInvalidated, with
     * oldItemCount keeping the value from before.
     */
    int itemCount;
    int oldItemCount;
    /**
     * Last selection reported; it starts invalid, so the first valid selection is always reported.
     */
    int oldSelectedPosition = INVALID_POSITION;
    long oldSelectedRowId = INVALID_ROW_ID;
    boolean blockLayoutRequests = false;

    OnItemSelectedListener onItemSelectedListener;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    /**
     * Created on the first deferred report and reused after that.
     */
    private SelectionNotifier selectionNotifier;

    public AdapterView(Context context) {
        super(context);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(AdapterView<?> parent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * The click sound plays only when a listener exists; the return value tells whether one took
     * the click.
     */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener != null) {
            playSoundEffect(SoundEffectConstants.CLICK);
            onItemClickListener.onItemClick(this, view, position, id);
            return true;
        }
        return false;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        // Long presses reach the listener only on a long-clickable view, so setting a listener
        // turns that on.
        if (!isLongClickable()) {
            setLongClickable(true);
        }
        onItemLongClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract View getSelectedView();

    public abstract void setSelection(int position);

    public int getSelectedItemPosition() {
        return nextSelectedPosition;
    }

    public long getSelectedItemId() {
        return nextSelectedRowId;
    }

    public Object getSelectedItem() {
        T adapter = getAdapter();
        int selection = getSelectedItemPosition();
        if (adapter != null && adapter.getCount() > 0 && selection >= 0) {
            return adapter.getItem(selection);
        }
        return null;
    }

    public int getCount() {
        return itemCount;
    }

    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    public int getLastVisiblePosition() {
        // With firstPosition 5 and 3 children this gives 7; with no children it gives
        // firstPosition - 1.
        return firstPosition + getChildCount() - 1;
    }

    /** Adapter position of the item that holds the given view, or INVALID_POSITION. */
    public int getPositionForView(View view) {
        View listItem = view;
        try {
            View v;
            // Climbs to the ancestor whose parent is this view. A parent that is not a View throws
            // ClassCastException, and reaching the root throws NullPointerException; both mean the
            // view is not inside this one.
            while (!(v = (View) listItem.getParent()).equals(this)) {
                listItem = v;
            }
        } catch (ClassCastException e) {
            return INVALID_POSITION;
        } catch (NullPointerException e) {
            return INVALID_POSITION;
        }
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).equals(listItem)) {
                // Child index plus first position: index 2 with firstPosition 10 gives 12.
                return firstPosition + i;
            }
        }
        return INVALID_POSITION;
    }

    public Object getItemAtPosition(int position) {
        T adapter = getAdapter();
        return (adapter == null || position < 0) ? null : adapter.getItem(position);
    }

    public long getItemIdAtPosition(int position) {
        T adapter = getAdapter();
        return (adapter == null || position < 0) ? INVALID_ROW_ID : adapter.getItemId(position);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * The row id is kept in step with the position, so INVALID_POSITION stores INVALID_ROW_ID.
     */
    void setSelectedPositionInt(int position) {
        selectedPosition = position;
        selectedRowId = getItemIdAtPosition(position);
    }

    void setNextSelectedPositionInt(int position) {
        nextSelectedPosition = position;
        nextSelectedRowId = getItemIdAtPosition(position);
    }

    /** Reports a selection change when the position or the row id differs from the last one reported. */
    void checkSelectionChanged() {
        // Both must match to stay quiet: a new row id at the same position is still reported.
        // Updating the old pair afterwards stops the same selection from being reported twice.
        if ((selectedPosition != oldSelectedPosition) || (selectedRowId != oldSelectedRowId)) {
            selectionChanged();
            oldSelectedPosition = selectedPosition;
            oldSelectedRowId = selectedRowId;
        }
    }

    protected void selectionChanged() {
        if (onItemSelectedListener != null) {
            if (inLayout || blockLayoutRequests) {
                // Reported after the layout pass, when the selected child exists.
                if (selectionNotifier == null) {
                    selectionNotifier = new SelectionNotifier();
                }
                // Dropping the pending post first means several changes within one layout give one
                // report, which reads the selection when it runs.
                removeCallbacks(selectionNotifier);
                post(selectionNotifier);
            } else {
                fireOnSelected();
            }
        }
    }

    private void fireOnSelected() {
        if (onItemSelectedListener == null) {
            return;
        }
        // The position is read when the report fires, so a deferred report gives the latest
        // selection; a negative one reports onNothingSelected.
        int selection = getSelectedItemPosition();
        if (selection >= 0) {
            View v = getSelectedView();
            onItemSelectedListener.onItemSelected(this, v, selection, getAdapter().getItemId(selection));
        } else {
            onItemSelectedListener.onNothingSelected(this);
        }
    }

    /** Brings the selection in range after the adapter's data changed. */
    void handleDataChanged() {
        final int count = itemCount;
        // Clamps the pending selection: 7 with a count of 5 becomes 4, and -1 with a count of 3
        // becomes 0. An empty adapter clears both pairs.
        if (count > 0) {
            int newPos = nextSelectedPosition;
            if (newPos < 0) {
                newPos = 0;
            }
            if (newPos >= count) {
                newPos = count - 1;
            }
            setNextSelectedPositionInt(newPos);
            setSelectedPositionInt(newPos);
        } else {
            setNextSelectedPositionInt(INVALID_POSITION);
            setSelectedPositionInt(INVALID_POSITION);
        }
        checkSelectionChanged();
    }

    private class SelectionNotifier implements Runnable {
        @Override
        public void run() {
            if (dataChanged) {
                // Data changed since; report after the next layout.
                if (getAdapter() != null) {
                    post(this);
                }
            } else {
                fireOnSelected();
            }
        }
    }

    class AdapterDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            dataChanged = true;
            oldItemCount = itemCount;
            // The count is taken now; the children are rebuilt in the layout pass requested next.
            itemCount = getAdapter().getCount();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            oldItemCount = itemCount;
            itemCount = 0;
            // Both pairs are cleared and checked at once, so a listener hears of the lost
            // selection before the layout pass.
            selectedPosition = INVALID_POSITION;
            selectedRowId = INVALID_ROW_ID;
            nextSelectedPosition = INVALID_POSITION;
            nextSelectedRowId = INVALID_ROW_ID;
            checkSelectionChanged();
            requestLayout();
        }
    }
}
