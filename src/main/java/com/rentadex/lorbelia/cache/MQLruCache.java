/*
 * Holds a three-level LRU cache whose levels get 5/10, 4/10 and 1/10 of maxSize. put places new
 * items in level 1. get searches levels 0 to 2 and counts hits, and 128 hits move an item up one
 * level through putItem. An item evicted from level 1 or 2 waits in that level's pending list
 * until a later putItem moves it down one level, while items evicted from level 0 are dropped.
 * Items whose computed size reaches largeSizeThreshold are recorded in largeKeys and reported once
 * through onLargeItem.
 */
package com.rentadex.lorbelia.cache;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 多级LRU缓存，支持记录超过指定尺寸的大图
 */
public class MQLruCache<K, O> {
	// LRU Caches
	private AsyncLruCache<K, CacheItem>[] caches = null;
	// 各个Cache中待处理的项
	private ArrayList<Pair<K, CacheItem>>[] pendingItems = null;
	// 各个Cache的最大尺寸（单位与sizeOf（）值对应）
	private int[] maxSizes = null;
	private int largeSizeThreshold = -1;
	private final HashSet<K> largeKeys = new HashSet<K>();

	/**
	 * 
	 * @param maxSize
	 *            最大尺寸（单位与sizeOf（）值对应）
	 */
	public MQLruCache(int maxSize) {
		if (maxSize <= 0) {
			throw new IllegalArgumentException("maxSize <= 0");
		}

		// Raw arrays are used because Java cannot create arrays of a generic type.
		this.caches = new AsyncLruCache[3];
		this.pendingItems = new ArrayList[3];
		this.maxSizes = new int[3];

		// 三级缓存分别占maxSize的5/10、4/10、1/10，
		// 合计维护一个maxSize的总缓存
		this.maxSizes[0] = maxSize * 5 / 10;
		this.maxSizes[1] = maxSize * 4 / 10;
		this.maxSizes[2] = maxSize * 1 / 10;
		for (int level = 0; level < 3; ++level) {
			this.pendingItems[level] = new ArrayList<Pair<K, CacheItem>>();
			// The anonymous subclass can only capture an effectively final copy of the loop index.
			final int finalLevel = level;
			this.caches[level] = new AsyncLruCache<K, MQLruCache<K, O>.CacheItem>(
					maxSizes[level]) {
				@Override
				protected int computeSize(K key, CacheItem value) {
					int lSize = MQLruCache.this.sizeOf(key, value.value);
					// A threshold of zero or less turns tracking off, and a key is reported again
					// only after it has left largeKeys.
					if (largeSizeThreshold > 0 && lSize >= largeSizeThreshold
							&& !largeKeys.contains(key)) {
						largeKeys.add(key);
						onLargeItem(key, lSize);
					}
					return lSize;
				}

				@Override
				protected void entryRemoved(boolean onEvictCallback, K key,
						CacheItem entry, CacheItem newValue) {
					// 如果是被清理/驱逐
					// and 当前不是最低级缓存
					// 那么将清理出的数据放入待命列表
					if (onEvictCallback && finalLevel > 0) {
						// The evicted item is only queued here; it moves down a level during the
						// next putItem.
						MQLruCache.this.pendingItems[finalLevel].add(Pair
								.create(key, entry));
					}
					// 如果是从大图缓存中清理，则大图列表也删除对应的key
					if (largeKeys.size() > 0 && largeKeys.contains(key)) {
						// Any removal, evicted or not, forgets the key, so it can be reported
						// again if it returns.
						largeKeys.remove(key);
					}
				}
			};
		}
	}

	public final synchronized O get(K key) {
		CacheItem entry = null;
		// Level 0 is searched first, and the first hit ends the search.
		int level = 0;
		for (; level <= 2; ++level) {
			entry = this.caches[level].get(key);
			if (entry != null) {
				++entry.hitCount;
				// 命中次数过多时提升level
				if (entry.hitCount >= 128 && entry.level < 2) {
					this.caches[level].remove(key);
					entry.level++;
					// 由于使用了一个entry，所以hitCount还需要置零，见putItem()
					entry.hitCount = 0;
					this.putItem(key, entry);
				}
				break;
			}
		}
		return entry != null ? entry.value : null;
	}

	// 插入一个等级为1，命中次数为0的缓存值
	public final O put(K key, O obj) {
		// New items start in the middle level, so they can rise to level 2 or fall to level 0.
		return this.putItem(key, new CacheItem(obj, (byte) 1));
	}

	private final synchronized O putItem(K key, CacheItem item) {
		int existedLevel = -1, dstLevel = item.level;
		// 首先找旧key，如果有则清理旧的
		for (int level = 0; level < 3 && existedLevel == -1; ++level) {
			if (level == dstLevel
					|| this.caches[level].remove(key) == null) {
				continue;
			} else {
				existedLevel = level;
			}
		}
		// 放入对应的cache
		this.caches[dstLevel].put(key, item);
		// 执行待处理列表: 要按照优先级逐级处理
		for (int level = dstLevel; level > 0; --level) {
			if (this.pendingItems[level].size() > 0) {
				for (int i = 0; i < this.pendingItems[level].size(); ++i) {
					Pair<K, CacheItem> pi = this.pendingItems[level].get(i);
					pi.second.level--;
					// 被置入待命列表的值降级后，
					// 必须将hitCount也置零来重新判断hitCount是否足够再次升级
					pi.second.hitCount = 0;
					this.caches[pi.second.level].put(pi.first, pi.second);
				}
				this.pendingItems[level].clear();
			} else {
				break;
			}
		}
		return item.value;
	}

	/**
	 * The default size of 1 makes maxSize an item count.
	 */
	protected int sizeOf(K key, O value) {
		return 1;
	}

	public void setLargeSize(int largeSizeThreshold) {
		this.largeSizeThreshold = largeSizeThreshold;
		if (this.largeSizeThreshold <= 0) {
			largeKeys.clear();
		}
	}

	/**
	 * Returns a copy so callers can iterate without holding the lock.
	 */
	public synchronized ArrayList<K> getLargeCache() {
		ArrayList<K> ret = new ArrayList<K>();
		for (K key : this.largeKeys) {
			ret.add(key);
		}
		return ret;
	}

	public void onLargeItem(K key, int size) {
	};

	/**
	 * level is the cache index (0 to 2), and hitCount counts gets since the item last changed
	 * level.
	 */
	private class CacheItem {
		public O value;
		public byte level = 1;
		public int hitCount = 0;

		public CacheItem(O value, byte level) {
			this.value = value;
			this.level = level;
		}
	}
}
