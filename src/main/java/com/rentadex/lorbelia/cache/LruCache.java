/*
 * Segmented LRU cache of three tiers, each a TierSegment holding a fixed share of maxSize. New
 * entries enter the middle tier, and an entry read 128 times moves up one tier. When a tier evicts
 * an entry, TierSegment queues it in pendingPromotions, and a later putEntry at that tier or above
 * moves it one tier down; entries evicted from the lowest tier leave the cache. get, put and
 * evictAll run under the cache's monitor.
 */
package com.rentadex.lorbelia.cache;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;

public class LruCache<K, O> {
	private static final int TIER_LEVEL_LOW = 0;
	private static final int TIER_LEVEL_MIDDLE = 1;
	private static final int TIER_LEVEL_HIGH = 2;
	private static final int ACCESS_THRESHOLD = 128;
	private static final int MAX_RECENCY_LEVELS = 3;
	
	
	private LruMap<K, LruCache<K, O>.LruEntry>[] segments = null;
	ArrayList<Pair<K, LruCache<K, O>.LruEntry>>[] pendingPromotions = null;
	private int[] tierSizes = null;
	/**
	 * Oversize warnings are off while this is not positive; TierSegment compares each entry's size
	 * against it.
	 */
	int sizeThreshold = -1;
	/**
	 * Keys already reported through onOversize, so each key warns once until TierSegment sees it
	 * removed.
	 */
	final HashSet<K> pendingKeys = new HashSet<K>();
    
    public LruCache(int maxSize){
    	if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        
    	segments = new LruMap[MAX_RECENCY_LEVELS];
    	pendingPromotions = new ArrayList[MAX_RECENCY_LEVELS];
    	tierSizes = new int[MAX_RECENCY_LEVELS]; 
    	
    	// Split 5:4:1 in long arithmetic so a large maxSize can't overflow: maxSize 100 gives 50,
    	// 40 and 10, and maxSize 5 gives 2, 2 and 0.
    	tierSizes[TIER_LEVEL_LOW] = (int) (maxSize * 5L/10);
    	tierSizes[TIER_LEVEL_MIDDLE]= (int) (maxSize * 4L/10);
    	tierSizes[TIER_LEVEL_HIGH] = (int) (maxSize * 1L/10);
    	
    	
    	for (int level = 0; level < MAX_RECENCY_LEVELS; level++) {
    		pendingPromotions[level] = new ArrayList<Pair<K, LruEntry>>();
            segments[level] = new TierSegment(this, tierSizes[level], level);
        }
    }
    
    class LruEntry{
    	public byte tier = 1;
    	public int hitCount = 0;
    	public O value;
    	
    	public LruEntry(O value, byte tier){
    		this.value = value;
    		this.tier = tier;
    	}
    }
    
    public final synchronized O get(K key){
    	LruEntry entry = null;
    	int level = TIER_LEVEL_LOW;
    	// Scans tiers from low to high; level ends on the tier that holds the key, or past the top
    	// tier when none does.
    	while ((level <= TIER_LEVEL_HIGH) && (entry = segments[level].get(key)) == null)
    	     level++;

    	 if(entry != null) {
    	     entry.hitCount++;

    	     // Entries in the top tier keep counting hits but never move. Others move up one tier
    	     // with a fresh count, through putEntry, so any evictions the move causes are handled.
    	     if((entry.hitCount >= ACCESS_THRESHOLD)
    	             && (entry.tier < TIER_LEVEL_HIGH)) {

    	         //Promote the entry to the next level
    	         segments[level].remove(key);
    	         entry.tier++;
    	         entry.hitCount = 0;
    	         //Reinsert that into our segments
    	         putEntry(key, entry);
    	     }
    	 }

    	 return (entry != null ? entry.value : null);
    }
    public final O put(K key, O value) {
        // Returns the value just stored, not any value it replaced.
        return putEntry(key, new LruEntry(value, (byte) TIER_LEVEL_MIDDLE));
    }
    
    /**
     * Removes the key from the first other tier that holds it, so a key lives in one tier at a
     * time.
     */
    private final synchronized O putEntry(K key, LruEntry entry){
    	final byte tier = entry.tier;
    	//put the entry into segmented lrucache
        for (int i=0; i<MAX_RECENCY_LEVELS; i++)
            if (i!=tier && segments[i].remove(key) != null)
                break;
        segments[tier].put(key, entry);
        
        //Handle items on promotion queue, stopping at the first empty level
        LruEntry promoEntry;
        Pair<K,LruCache<K, O>.LruEntry> promoPair;
        // Drains the queues from the entry's tier downward. Entries moved into tier i-1 can evict
        // from it and fill the next queue, which this same loop then handles. The loop stops at
        // the first empty queue, so queues below it wait for a later put.
        for (int i=tier; i>0 && pendingPromotions[i].size()>0; i--) {
            	 for (int j=0; j<pendingPromotions[i].size(); j++) {
                	   promoPair = pendingPromotions[i].get(j);
                       promoPair.second.tier = (byte) (promoPair.second.tier - 1);
                       promoPair.second.hitCount = 0;
                	   segments[promoPair.second.tier].put(promoPair.first,promoPair.second);
                   }
                   pendingPromotions[i].clear();
        }
        
        return entry.value;
    }
    
    /**
     * Empties every tier and drops pending demotions.
     */
    public final synchronized void evictAll() {
        for (int i = 0; i < MAX_RECENCY_LEVELS; i++) {
            segments[i].evictAll();
            pendingPromotions[i].clear();
        }
    }

    public void onOversize(K key, int size) {
        // Override me if desired
    }

    /**
     * TierSegment asks this for each entry's size; the default of 1 makes sizes count entries.
     */
    protected int sizeOf(K key, O value) {
        return 1;
    }
}
