package com.rentadex.lorbelia.widget;

/**
 * Another name for BaseListAdapter, used by the message lists.
 */
public abstract class XBaseAdapter extends BaseListAdapter {
}
