/*
 * One tier of LruCache. It turns LruMap's untyped callbacks into calls on the owner's entries,
 * sizes each entry through the owner's sizeOf and raises onOversize once per key. Entries evicted
 * from a tier above 0 are queued in the owner's pendingPromotions, for putEntry to move one tier
 * down.
 */
package com.rentadex.lorbelia.cache;

import android.util.Pair;

class TierSegment extends LruMap{

	final LruCache owner;
	final int tierIndex;

	@Override
	protected void entryRemoved(boolean evicted, Object key,
			Object oldValue, Object newValue) {
		entryRemoved(evicted, key, (LruCache.LruEntry) oldValue,
				(LruCache.LruEntry) newValue);
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return sizeOf(key, (LruCache.LruEntry) value);
	}

	TierSegment(LruCache cache, int maxSize, int index) {
		super(maxSize);
		owner = cache;
		tierIndex = index;
	}

	protected int sizeOf(Object key, LruCache.LruEntry entry) {
		int elementSize = owner.sizeOf(key, entry.value);

		 // The key is added before onOversize is called, so sizing the same entry again does not
		 // warn twice.
		 if((owner.sizeThreshold > 0) && (elementSize >= owner.sizeThreshold)
                 && (!owner.pendingKeys.contains(key))) {
             owner.pendingKeys.add(key);
             owner.onOversize(key, elementSize);
         }

         return elementSize;
	}

	protected void entryRemoved(boolean evicted, Object key,
			LruCache.LruEntry oldValue, LruCache.LruEntry newValue){
		if(evicted && (tierIndex > 0))
             owner.pendingPromotions[tierIndex].add(Pair.create(key, oldValue));
         
         // Clearing the key lets it warn again if it is stored later.
         if((owner.pendingKeys.size() > 0) && (owner.pendingKeys.contains(key)))
             owner.pendingKeys.remove(key);
	}

}
