package com.rentadex.lorbelia.cache;

/**
 * Size-bounded LRU map behind one tier of LruCache. Subclasses size entries with sizeOf and hear
 * about removals through entryRemoved.
 */
public class LruMap<K, V> extends android.util.LruCache<K, V> {

	public LruMap(int maxSize) {
		super(maxSize);
	}
}
