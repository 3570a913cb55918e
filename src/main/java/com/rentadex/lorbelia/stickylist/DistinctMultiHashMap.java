/*
 * Groups values under keys while letting each value belong to at most one key: put moves a value
 * from its previous key's list into the new key's list. Both maps compare by ids from an IDMapper,
 * and the default mapper uses the key or value itself as its id. keyByItemId keeps value ids in
 * first-insertion order, and getValueByPosition indexes into that order.
 */
package com.rentadex.lorbelia.stickylist;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class DistinctMultiHashMap<TKey, TItemValue> {
	/**
	 * Identifier mapping to a set of items associated with an Key
	 */
	LinkedHashMap<Object, List<TItemValue>> itemsByKeyId = new LinkedHashMap<Object, List<TItemValue>>();
	/**
	 * Reverse index from a value's id to the key currently holding it; putting the value again
	 * keeps its original position in this LinkedHashMap.
	 */
	LinkedHashMap<Object, TKey> keyByItemId = new LinkedHashMap<Object, TKey>();
	private IDMapper<TKey, TItemValue> idMapper;

	interface IDMapper<TKey, TItemValue> {
		/**
		 * @return a unique identifier by which this item can be mapped. Eg.
		 *         contents value, unique id, identity, etc.
		 */
		public Object keyToId(TKey key);

		public Object valueToId(TItemValue value);

		public TItemValue idToValue(Object itemId);
	}

	DistinctMultiHashMap(IDMapper<TKey, TItemValue> idMapper) {
		this.idMapper = idMapper;
	}

	DistinctMultiHashMap() {
		this(new IDMapper<TKey, TItemValue>() {

			@Override
			public Object keyToId(TKey key) {
				return key;
			}

			@Override
			public Object valueToId(TItemValue value) {
				return value;
			}

			@Override
			public TItemValue idToValue(Object itemId) {
				return (TItemValue) itemId;
			}
		});
	}

	public TKey getKey(TItemValue value) {
		return keyByItemId.get(idMapper.valueToId(value));
	}

	/**
	 * Multi-hash map
	 */
	public void put(TKey key, TItemValue value) {
		Object keyId = idMapper.keyToId(key);
		if (itemsByKeyId.get(keyId) == null) {
			itemsByKeyId.put(keyId, new ArrayList<TItemValue>());
		}

		// remove old
		TKey oldKey = getKey(value);
		if (oldKey != null) {
			itemsByKeyId.get(idMapper.keyToId(oldKey)).remove(value);
		}

		// add back new
		keyByItemId.put(idMapper.valueToId(value), key);
		// Stops a repeated put under the same key from adding the value twice.
		if (!containsItem(itemsByKeyId.get(idMapper.keyToId(key)), value)) {
			itemsByKeyId.get(idMapper.keyToId(key)).add(value);
		}
	}

	protected boolean containsItem(List<TItemValue> list, TItemValue item) {
		boolean contains = false;
		for (TItemValue existingItem : list) {
			// Ids are compared with equals, so valueToId must not return null for entries already
			// in the list.
			if (idMapper.valueToId(existingItem).equals(idMapper.valueToId(item))) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	public TItemValue getValueByPosition(int position) {
		// Copies all value ids into a new array on every call, so each lookup takes time linear in
		// the map's size.
		Object[] keys = this.keyByItemId.keySet().toArray();
		if (position > keys.length) {
			throw new IndexOutOfBoundsException();
		}
		Object itemId = keys[position];
		return idMapper.idToValue(itemId);
	}
}
