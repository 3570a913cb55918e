package com.rentadex.lorbelia.adapter;

/**
 * A row of a sectioned list: its section and its row within that section.
 */
public class IndexPath {
	private final int section;
	private final int row;

	public IndexPath(int section, int row) {
		this.section = section;
		this.row = row;
	}

	public int getSection() {
		return section;
	}

	public int getRow() {
		return row;
	}
}
