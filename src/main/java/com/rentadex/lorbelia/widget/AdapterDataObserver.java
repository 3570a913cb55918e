package com.rentadex.lorbelia.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds the list's children when its adapter's data changes: a change keeps the scroll offset,
 * an invalidation starts over from the first item.
 */
class AdapterDataObserver extends DataSetObserver {
  final HorizontalListView listView;

  AdapterDataObserver(HorizontalListView listView) {
    this.listView = listView;
  }

  @Override
  public void onChanged() {
    synchronized (listView) {
      listView.needsReset = true;
    }
    listView.invalidate();
    listView.requestLayout();
  }

  @Override
  public void onInvalidated() {
    listView.reload();
  }
}
