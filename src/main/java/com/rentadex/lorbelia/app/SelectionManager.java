/*
 * Tracks a set of selected string keys up to a limit and reports count changes to one optional
 * listener. A shared root instance hands out child managers by key, and each child has its own
 * selection, limit and listener.
 */
package com.rentadex.lorbelia.app;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SelectionManager {

	private static SelectionManager instance = new SelectionManager();

	private Set<String> selected = new HashSet<String>();

	public Map<String, SelectionManager> children = new HashMap<String, SelectionManager>();

	private SelectionListener listener;

	/**
	 * Defaults to 0, so nothing can be selected until setMaxSelection is called.
	 */
	private int maxSelection;

	private SelectionManager() {

	}

	public static SelectionManager getInstance() {
		return instance;
	}

	/**
	 * Synchronized so that two callers asking for the same key get the same child. An empty or
	 * null key returns null.
	 */
	public synchronized SelectionManager getOrCreateChild(String key) {
		if (TextUtils.isEmpty(key))
			return null;

		SelectionManager s = children.get(key);
		if (s == null) {
			s = new SelectionManager();
			children.put(key, s);
		}

		return s;
	}

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}
	
	public void setMaxSelection(int maxSelection) {
		this.maxSelection = maxSelection;
	}

	public void clearSelection() {
		selected.clear();
	}

	public boolean isSelected(String key) {
		return selected.contains(key);
	}

	public int getSelectedCount() {
		return selected.size();
	}

	/**
	 * A selected key is always removed, but a new key is only added while below the limit, and the
	 * listener hears only real changes. With a limit of 2 and a and b selected, toggling c does
	 * nothing, while toggling a leaves a count of 1.
	 */
	public void toggleSelection(String key) {
		if (selected.contains(key)) {
			selected.remove(key);
			if (listener != null) {
				listener.onSelectionChange(getSelectedCount());
			}
		} else if (selected.size() < maxSelection) {
			selected.add(key);
			if (listener != null) {
				listener.onSelectionChange(getSelectedCount());
			}
		} 
	}

	/**
	 * Returns a copy of the set, so its order follows HashSet iteration rather than the order of
	 * selection.
	 */
	public ArrayList<String> getSelectedList() {
		ArrayList<String> list = new ArrayList<String>();
		for (String key : selected) {
			list.add(key);
		}
		return list;
	}

	public interface SelectionListener {
		void onSelectionChange(int size);
	}
}
