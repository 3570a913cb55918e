package com.rentadex.lorbelia.cache;

/**
 * Size-bounded LRU map behind one level of MQLruCache. Entries are sized by computeSize, 1 each
 * unless overridden.
 */
public class AsyncLruCache<K, V> extends android.util.LruCache<K, V> {

	public AsyncLruCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected final int sizeOf(K key, V value) {
		return computeSize(key, value);
	}

	protected int computeSize(K key, V value) {
		return 1;
	}
}
