/*
 * Backs a list view with a List: count and items come straight from the list, each item's id is
 * its position, and getView passes every row to the subclass's getItemView.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {
	public Context context;
	public List<E> list;
	public LayoutInflater inflater;
	

	public List<E> getList() {
		return list;
	}

	/**
	 * Replaces the list reference and notifies observers, so the attached view redraws from the
	 * new list.
	 */
	public void setList(List<E> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public BaseListAdapter(Context context, List<E> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Throws if the list is null, so a list must be set before the adapter is queried.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = getItemView(position, convertView, parent);
		return convertView;
	}
	
	public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
