package com.rentadex.lorbelia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentadex.lorbelia.widget.TableViewDataSource;

/**
 * Lays the sections of a TableViewDataSource one after another in a single list. Each position is
 * turned into an IndexPath and the data source makes the row's view.
 */
public class SectionAdapter extends BaseAdapter {
	private final TableViewDataSource dataSource;

	public SectionAdapter(TableViewDataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		int count = 0;
		int sections = dataSource.numberOfSectionsInTableView();
		for (int section = 0; section < sections; section++) {
			count += dataSource.numberOfRowsInSection(section);
		}
		return count;
	}

	/**
	 * The section and row of a list position, or null past the last row.
	 */
	public IndexPath getIndexPath(int position) {
		int sections = dataSource.numberOfSectionsInTableView();
		int start = 0;
		for (int section = 0; section < sections; section++) {
			int rows = dataSource.numberOfRowsInSection(section);
			if (position < start + rows) {
				return new IndexPath(section, position - start);
			}
			start += rows;
		}
		return null;
	}

	@Override
	public Object getItem(int position) {
		return getIndexPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return dataSource.cellForRowAtIndexPath(getIndexPath(position), convertView, parent);
	}
}
