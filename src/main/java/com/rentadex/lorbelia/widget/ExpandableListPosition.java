/*
 * Holds a group or child position in an expandable list and converts it to and from
 * ExpandableListView packed longs. Instances come from a static pool of at most five, accessed
 * under a lock on the pool. The obtain methods reuse a pooled object after reset or create a new
 * one. Callers return objects with recycle and must not use them afterwards, because a later
 * obtain overwrites their fields.
 */
package com.rentadex.lorbelia.widget;

import android.widget.ExpandableListView;

import java.util.ArrayList;

class ExpandableListPosition {

	static private ArrayList<ExpandableListPosition> pool = new ArrayList<ExpandableListPosition>(5);

	private void reset() {
		child = 0;
		group = 0;
		index = 0;
		type = 0;
	}

	private ExpandableListPosition() {
	}

	/**
	 * 1 for a child position, 2 for a group position.
	 */
	public int type;

	/**
	 * The group and child positions.
	 */
	public int group;
	public int child;

	int index;

	/**
	 * Retrieves the packed position that is represented by this object.
	 * 
	 * @return The packed position represented by this object.
	 */
	long getPackedPosition() {
		// Type 1 packs as a child; any other value, including 0, packs as a group.
		if (type == 1) {
			return ExpandableListView.getPackedPositionForChild(group, child);
		} else {
			return ExpandableListView.getPackedPositionForGroup(group);
		}
	}

	static ExpandableListPosition obtainGroup(int groupPosition) {
		return obtain(2, groupPosition, 0, 0);
	}

	static ExpandableListPosition obtainFromPacked(long packedPosition) {
		ExpandableListPosition pos;
		// This packed value yields null instead of a position object.
		if (packedPosition == 0xFFFFFFFFL) {
			pos = null;
		} else {
			pos = getRecycledOrCreate();
			pos.group = ExpandableListView.getPackedPositionGroup(packedPosition);
			// A packed type of 1 marks a child. Any other type becomes group type 2, with child
			// left at 0 from reset.
			if (ExpandableListView.getPackedPositionType(packedPosition) == 1) {
				pos.type = 1;
				pos.child = ExpandableListView.getPackedPositionChild(packedPosition);
			} else {
				pos.type = 2;
			}
		}
		return pos;
	}

	static ExpandableListPosition obtain(int type, int group, int child, int index) {
		ExpandableListPosition elp = getRecycledOrCreate();
		elp.type = type;
		elp.group = group;
		elp.child = child;
		elp.index = index;
		return elp;
	}

	private static ExpandableListPosition getRecycledOrCreate() {
		synchronized (pool) {
			if (pool.size() > 0) {
				// Removing the first element shifts the rest of the list, which is cheap with at
				// most five entries.
				ExpandableListPosition elp = pool.remove(0);
				elp.reset();
				return elp;
			}
		}
		return new ExpandableListPosition();
	}

	public void recycle() {
		synchronized (pool) {
			// Don't put back too many positions
			if (pool.size() < 5) {
				pool.add(this);
			}
		}
	}
}
