/*
 * Feed list adapter that can show one extra FeedsList, set through setHeader, as row 0 ahead of
 * the list items. getCount and getItem shift positions by one while a header is set. Because the
 * FeedItemFactory reads items through getItem, view types and views see the header too. Rows come
 * from the factory's getItemView, which gives activity feeds their own subject view.
 */
package com.rentadex.lorbelia.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.rentadex.lorbelia.widget.AsyncContentView;
import com.rentadex.lorbelia.widget.LinkTextView;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

public class FeedWithHeaderAdapter extends ContextListAdapter<CommonDataProto.FeedsList> {

	private FeedItemFactory viewFactory;
	private CommonDataProto.FeedsList headerItem;

    public FeedWithHeaderAdapter(Activity activity, XListView view, List<CommonDataProto.FeedsList> list,
                                 AsyncContentView.ContentActionListener avatarCallback, AsyncContentView.ContentLoadListener contentCallback,
                                 LinkTextView.TextClickListener textClickListener, LinkTextView.OtherClickListener otherClickListener, View.OnClickListener clickListener) {
        super(activity, list);
        Log.d("StoryTimeLineAdapter", "SnsTimeLineAdapter 2");


        viewFactory = new FeedItemFactory(activity, view, this, avatarCallback, contentCallback, textClickListener,otherClickListener, clickListener);
    }
	
	@Override
	public int getViewTypeCount() {
		return 5;
	}
	
	@Override
	public int getItemViewType(int position) {
		return viewFactory.getItemType(position);
	}
	
	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		return viewFactory.getItemView(position, convertView);
	}
	
	/**
	 * Passing null removes the header row; no notifyDataSetChanged happens here, so the caller
	 * must refresh the list.
	 */
	public void setHeader(CommonDataProto.FeedsList item) {
		headerItem = item;
	}
	
	/**
	 * True for the header row, the story still being published.
	 */
	public boolean isPublishingItem(int position) {
		return headerItem != null && position == 0;
	}
	
	public boolean isActivityItem(int position) {
		// True when the row's feed carries activity info; with a header, position 0 checks the
		// header item.
		return  4 ==viewFactory.getItemType(position);
	}
	
	@Override
	public int getCount() {
		int count = super.getCount();
		// Example: 10 list items with a header give 11 rows.
		return (headerItem != null ? (count + 1) : count);
	}
	
	@Override
	public Object getItem(int position) {
		if(headerItem != null) {
			if(position == 0) {
				return headerItem;
			}
			// With a header, row 3 maps to list index 2.
			position--;
		}
		return super.getItem(position);
	}
	
}
