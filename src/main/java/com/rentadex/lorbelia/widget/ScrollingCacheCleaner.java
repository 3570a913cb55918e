/*
 * Runnable that ends a list view's scrolling cache. Only when caching was started does it clear
 * both caching flags and stop drawing children from cache.
 */
package com.rentadex.lorbelia.widget;

class ScrollingCacheCleaner implements Runnable {
	final AbsListView listView;

	ScrollingCacheCleaner(AbsListView listview) {
		this.listView = listview;
	}

	@Override
	public void run() {
		if (this.listView.mCachingStarted) {
			this.listView.mCachingStarted = (this.listView.mCachingActive = false);

			this.listView.setChildrenDrawnWithCacheEnabled(false);
			// Child drawing caches are also disabled unless bit 0x2 of mPersistentDrawingCache is
			// set. The invalidate redraws without the cache unless the list always draws with
			// cache.
			if ((this.listView.mPersistentDrawingCache & 0x2) == 0) {
				this.listView.setChildrenDrawingCacheEnabled(false);
			}
			if (!this.listView.isAlwaysDrawnWithCacheEnabled())
				this.listView.invalidate();
		}
	}
}
