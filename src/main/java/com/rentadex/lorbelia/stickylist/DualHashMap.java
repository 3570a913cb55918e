/*
 * Keeps a one-to-one pairing between keys and values in two HashMaps, one for each direction. put
 * first removes any pairing the key or the value already had, so put(1, "a") followed by put(2,
 * "a") leaves 1 unmapped and "a" paired with 2.
 */
package com.rentadex.lorbelia.stickylist;

import java.util.HashMap;

class DualHashMap<TKey, TValue> {
	HashMap<TKey, TValue> keyToValue = new HashMap<TKey, TValue>();
	HashMap<TValue, TKey> valueToKey = new HashMap<TValue, TKey>();
	
	public void put(TKey key, TValue value) {
		removeKey(key);
		removeValue(value);
		
		keyToValue.put(key, value);
		valueToKey.put(value, key);
	}
	
	public TKey getKey(TValue value) {
		return valueToKey.get(value);
	}
	
	public TValue getValue(TKey key) {
		return keyToValue.get(key);
	}
	
	public void removeKey(TKey key) {
		// A stored null counts as absent here, just as a null key does in removeValue.
		if (getValue(key) != null) {
			valueToKey.remove(getValue(key));
		}
		keyToValue.remove(key);
	}
	
	public void removeValue(TValue value) {
		if (getKey(value) != null) {
			keyToValue.remove(getKey(value));
		}
		valueToKey.remove(value);
	}
}
