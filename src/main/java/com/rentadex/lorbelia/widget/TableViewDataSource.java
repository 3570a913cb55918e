package com.rentadex.lorbelia.widget;

import android.view.View;
import android.view.ViewGroup;

import com.rentadex.lorbelia.adapter.IndexPath;

/**
 * Rows of a list grouped in sections, as a SectionAdapter reads them.
 */
public interface TableViewDataSource {

    int numberOfSectionsInTableView();

    int numberOfRowsInSection(int section);

    View cellForRowAtIndexPath(IndexPath indexPath, View convertView, ViewGroup parent);
}
