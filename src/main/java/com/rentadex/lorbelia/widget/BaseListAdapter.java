package com.rentadex.lorbelia.widget;

import android.widget.BaseAdapter;

/**
 * Base of the app's list adapters; subclasses supply the rows.
 */
public abstract class BaseListAdapter extends BaseAdapter {
}
