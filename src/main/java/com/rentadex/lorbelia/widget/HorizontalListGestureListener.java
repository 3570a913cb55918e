/*
 * Gesture listener for HorizontalListView. Down and fling events go straight back to the list, and
 * a scroll shifts its currentX offset and requests a layout. Taps and long presses are hit-tested
 * against the visible children. A hit on child i reports adapter position firstPosition + 1 + i,
 * and that position's item id, to the list's click, selected or long-click listeners; each
 * listener is skipped when null.
 */
package com.rentadex.lorbelia.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView listView;

	HorizontalListGestureListener(HorizontalListView view) {
		this.listView = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return this.listView.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return this.listView.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// distanceX is the previous x minus the current x, so dragging the finger left by 30 px
		// adds 30. The int cast drops fractions, so a move of 2.7 adds 2.
		synchronized (this.listView) {
			this.listView.currentX += (int) distanceX;
		}
		// Requests a layout so the list can place its children for the new currentX.
		this.listView.requestLayout();

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Only the first child under the tap is reported. For example, with firstPosition 4, a tap
		// on child 2 reports position 7. Returns true even when no child is hit.
		for (int i = 0; i < this.listView.getChildCount(); i++) {
			View child = this.listView.getChildAt(i);
			if (isOverView(e, child)) {
				if (this.listView.itemClickListener != null) {
					this.listView.itemClickListener.onItemClick(
							this.listView,
							child,
							this.listView.firstPosition + 1
									+ i,
							this.listView.adapter
									.getItemId(this.listView.firstPosition + 1
											+ i));
				}
				if (this.listView.itemSelectedListener != null) {
					this.listView.itemSelectedListener
							.onItemSelected(
									this.listView,
									child,
									this.listView.firstPosition + 1
											+ i,
									this.listView.adapter
											.getItemId(this.listView.firstPosition
													+ 1 + i));
				}
				break;
			}
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Uses the same hit test as a tap. When no long-click listener is set, the loop stops at
		// the hit child without reporting it.
		int childCount = this.listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.listView.getChildAt(i);
			if (isOverView(e, child)) {
				if (this.listView.itemLongClickListener == null)
					break;
				this.listView.itemLongClickListener
						.onItemLongClick(
								this.listView,
								child,
								this.listView.firstPosition + 1
										+ i,
								this.listView.adapter
										.getItemId(i
												+ (this.listView.firstPosition + 1)));

				break;
			}
		}
	}

	/**
	 * The child's bounds and the raw event point are both in screen coordinates, so the test holds
	 * wherever the list sits. Rect.contains excludes the right and bottom edges.
	 */
	private boolean isOverView(MotionEvent e, View view) {
		Rect childRect = new Rect();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];
		childRect.set(left, location[1], left + view.getWidth(), location[1]
				+ view.getHeight());

		return childRect.contains((int) e.getRawX(), (int) e.getRawY());
	}
}
