package com.rentadex.lorbelia.widget;

/**
 * Asks the list for another layout pass; posted once per frame while a fling runs.
 */
class LayoutRunnable implements Runnable {
  final HorizontalListView listView;

  LayoutRunnable(HorizontalListView listView) {
    this.listView = listView;
  }

  @Override
  public void run() {
    listView.requestLayout();
  }
}
