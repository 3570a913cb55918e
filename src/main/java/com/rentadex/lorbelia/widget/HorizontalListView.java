/*
 * Shows adapter items in a horizontal strip that scrolls by touch, creating views only for items
 * that reach the visible width and recycling those that leave it. The scroll state is two numbers:
 * currentX, the wanted offset, and lastX, the offset at the previous layout. Each onLayout turns
 * their difference into dx, removes the children that dx pushes out of view, fills the gaps at
 * both ends from the adapter, then shifts every child by dx. A fling drives the Scroller, and each
 * layout posts a LayoutRunnable while the Scroller is unfinished. setAdapter re-registers the data
 * observer and calls reload, which clears all state and children.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends android.widget.AdapterView<ListAdapter> {
  protected ListAdapter adapter;
  private GestureDetector gestureDetector;
  protected int lastX;
  protected int currentX;
  protected Scroller scroller;
  private GestureDetector.OnGestureListener gestureListener;
  OnItemSelectedListener itemSelectedListener;
  OnItemClickListener itemClickListener;
  OnItemLongClickListener itemLongClickListener;
  public boolean layoutEnabled = true;
  /**
   * Adapter index just left of the first child, so -1 while item 0 is shown; lastPosition is one
   * past the last child.
   */
  int firstPosition = -1;
  private int lastPosition = 0;
  /**
   * Unbounded until fillRight adds the last adapter item and works out the real limit.
   */
  private int maxScrollX = Integer.MAX_VALUE;
  /**
   * Left coordinate of the first child before the pending dx; adding or removing a left child
   * changes it by that child's width so the others stay put.
   */
  private int leftOffset = 0;
  private Queue<View> recycledViews = new LinkedList<View>();
  boolean needsReset = false;

  public HorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    dataObserver = new AdapterDataObserver(this);
    gestureListener = new HorizontalListGestureListener(this);
    reset();
  }

  private synchronized void reset() {
    firstPosition = -1;
    lastPosition = 0;
    leftOffset = 0;
    lastX = 0;
    currentX = 0;
    maxScrollX = Integer.MAX_VALUE;
    scroller = new Scroller(getContext());
    gestureDetector = new GestureDetector(getContext(), gestureListener);
  }

  @Override
  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    itemSelectedListener = listener;
  }

  @Override
  public void setOnItemClickListener(OnItemClickListener listener) {
    itemClickListener = listener;
  }

  @Override
  public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    itemLongClickListener = listener;
  }

  @Override
  public ListAdapter getAdapter() {
    return adapter;
  }

  @Override
  public View getSelectedView() {

    return null;
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(dataObserver);
    }
    this.adapter = adapter;
    if (this.adapter != null) {
      this.adapter.registerDataSetObserver(dataObserver);
    }
    reload();
  }

  final synchronized void reload() {
    reset();
    removeAllViewsInLayout();
    requestLayout();
  }

  @Override
  public void setSelection(int position) {

  }

  private void addChildView(View child, int index) {
    ViewGroup.LayoutParams params = child.getLayoutParams();
    // Missing params default to FILL_PARENT; measuring AT_MOST caps each child at this view's
    // size, and the fill and layout steps use that measured width.
    if (params == null) {
      params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
          ViewGroup.LayoutParams.FILL_PARENT);
    }
    addViewInLayout(child, index, params, true);
    child.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
  }

  @Override
  protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (adapter != null) {
      if (needsReset) {
        // reset() zeroes lastX, so restoring currentX makes dx minus the old offset and the
        // rebuilt children land where the old ones were: savedX 250 places item 0 at x -250.
        int savedX = lastX;
        reset();
        removeAllViewsInLayout();
        currentX = savedX;
        needsReset = false;
      }
      if (scroller.computeScrollOffset()) {
        currentX = scroller.getCurrX();
      }
      if (currentX <= 0) {
        currentX = 0;
        scroller.forceFinished(true);
      }
      if (currentX >= maxScrollX) {
        currentX = maxScrollX;
        scroller.forceFinished(true);
      }
      // lastX 100 and currentX 130 give dx -30, moving every child 30 px left.
      int dx = lastX - currentX;
      // Removing first lets the fills reuse the dropped views as convert views; laying out last
      // places the new children in the same pass.
      removeOffscreenViews(dx);
      fillToEdges(dx);
      layoutChildren(dx);
      lastX = currentX;
      if (!scroller.isFinished()) {
        post(new LayoutRunnable(this));
      }
    }
  }

  private void fillToEdges(int dx) {
    View firstChild;
    firstChild = getChildAt(getChildCount() - 1);
    int edge = firstChild != null ? firstChild.getRight() : 0;
    fillRight(edge, dx);
    firstChild = getChildAt(0);
    edge = firstChild != null ? firstChild.getLeft() : 0;
    fillLeft(edge, dx);
  }

  private void fillRight(int rightEdge, int dx) {
    // Edges are tested after the pending shift, so items are added until the shifted right edge
    // reaches the width or the adapter runs out.
    while (rightEdge + dx < getWidth() && lastPosition < adapter.getCount()) {
      View newRightChild = adapter.getView(lastPosition, recycledViews.poll(), this);
      addChildView(newRightChild, -1);
      rightEdge += newRightChild.getMeasuredWidth();
      if (lastPosition == adapter.getCount() - 1) {
        // Width 300, lastX 0 and five items 100 wide give a right edge of 500, so maxScrollX is
        // 200; content narrower than the view clamps to 0.
        maxScrollX = lastX + rightEdge - getWidth();
      }
      if (maxScrollX < 0) {
        maxScrollX = 0;
      }
      lastPosition++;
    }
  }

  private void fillLeft(int leftEdge, int dx) {
    while (leftEdge + dx > 0 && firstPosition >= 0) {
      View newLeftChild = adapter.getView(firstPosition, recycledViews.poll(), this);
      addChildView(newLeftChild, 0);
      leftEdge -= newLeftChild.getMeasuredWidth();
      firstPosition--;
      leftOffset -= newLeftChild.getMeasuredWidth();
    }
  }

  private void removeOffscreenViews(int dx) {
    View firstChild = getChildAt(0);
    while (firstChild != null && firstChild.getRight() + dx <= 0) {
      leftOffset += firstChild.getMeasuredWidth();
      recycledViews.offer(firstChild);
      removeViewInLayout(firstChild);
      firstPosition++;
      firstChild = getChildAt(0);
    }
    View lastChild = getChildAt(getChildCount() - 1);
    while (lastChild != null && lastChild.getLeft() + dx >= getWidth()) {
      recycledViews.offer(lastChild);
      removeViewInLayout(lastChild);
      lastPosition--;
      lastChild = getChildAt(getChildCount() - 1);
    }
  }

  private void layoutChildren(int dx) {
    int childCount = getChildCount();
    if (childCount > 0) {
      leftOffset += dx;
      int left = leftOffset;
      for (int i = 0; i < childCount; i++) {
        View child = getChildAt(i);
        int childW = child.getMeasuredWidth();
        child.layout(left, 0, left + childW, child.getMeasuredHeight());
        // Children are placed edge to edge, matching leftOffset and maxScrollX.
        left += childW;
      }
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // The non-short-circuit | hands every event to the gesture detector even when a child has
    // already handled it.
    return super.dispatchTouchEvent(ev) | gestureDetector.onTouchEvent(ev);
  }

  protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    synchronized (HorizontalListView.this) {
      // Velocity is negated because a rightward finger lowers the offset; requestLayout starts the
      // layout passes that read the Scroller.
      scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
    }
    requestLayout();
    return true;
  }

  protected boolean onDown(MotionEvent e) {
    scroller.forceFinished(true);
    return true;
  }

  private DataSetObserver dataObserver;
}
