/*
 * Builds AsyncContentView rows for feeds and sorts them by image count. It reads feeds through the
 * wrapped BaseListAdapter's getItem. Each feed is given a layout type from 0 to 3, based on its
 * image count, which is used both as the list view type and as the layout to inflate. A recycled
 * view is reused without a check, so the owning adapter must report getItemViewType from this
 * class to keep layouts matched.
 */
package com.rentadex.lorbelia.adapter;

import android.app.Activity;
import android.view.View;

import com.rentadex.lorbelia.widget.AsyncContentView;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;

/**
 * <p>
 * <b>Description</b>：AsyncContentView基础适配器，有getTimeLineView和getFeedView方法，为了方便编写ListView中使用AsyncContentView的适配器。<br>
 * 
 */
public class SnsTimeLineBaseAdapter {
	private Activity activity;
	private BaseListAdapter adapter;
	private XListView listView;
	private AsyncContentView.ContentActionListener commendListener;
	private AsyncContentView.ContentLoadListener replyListener;

	public SnsTimeLineBaseAdapter(Activity activity, XListView listView, BaseListAdapter adapter, AsyncContentView.ContentActionListener commendListener,
	        AsyncContentView.ContentLoadListener replyListener) {
		this.activity = activity;
		this.listView = listView;
		this.adapter = adapter;
		this.commendListener = commendListener;
		this.replyListener = replyListener;
	}

	/**
	 * Builds the row with inflateStory, where getTimelineView uses inflatePhoto. Both fill it
	 * through the same setPhotoFeed call on every bind.
	 */
	public View getFeedView(int position, View convertView) {
		CommonDataProto.FeedsList feed = (CommonDataProto.FeedsList) adapter.getItem(position);
		int imageLayoutType = getImageLayoutType(feed);
		if (convertView == null) { // only executes when view is scrolled into
									// view the first time
			convertView = new AsyncContentView(activity).inflateStory(position, imageLayoutType, adapter);
		}

		((AsyncContentView) convertView).setPhotoFeed(position, feed, imageLayoutType, commendListener, replyListener, null, null);

		return convertView;
	}

	/**
	 * Used by SnsTimeLineAdapter. A new view is inflated only when none is recycled; otherwise the
	 * recycled one is refilled in place.
	 */
	public View getTimelineView(int position, View convertView) {
		CommonDataProto.FeedsList feed = (CommonDataProto.FeedsList) adapter.getItem(position);
		int imageLayoutType = getImageLayoutType(feed);

		if (convertView == null) { // only executes when view is scrolled into
									// view the first time
			convertView = new AsyncContentView(activity).inflatePhoto(position, imageLayoutType, adapter);
		}

		((AsyncContentView) convertView).setPhotoFeed(position, feed, imageLayoutType, commendListener, replyListener, null, null);

		return convertView;
	}

	/**
	 * Returns the image layout type unchanged, so feeds with the same bucket of image counts share
	 * recycled views.
	 */
	public int getItemViewType(int position) {
		int type;
		CommonDataProto.FeedsList feed = (CommonDataProto.FeedsList) adapter.getItem(position);
		int imageLayoutType = getImageLayoutType(feed);
		type = imageLayoutType;
		return type;
	}

	public int getViewTypeCount() {
		return 4;
	}

	// 0: single image, 1: up to three, 2: up to six, 3: more
	public int getImageLayoutType(CommonDataProto.FeedsList feeds) {
		// The thresholds are 1, 3 and 6 images. For example, 0 or 1 image gives 0, 3 gives 1, 4
		// gives 2, and 7 gives 3.
		int type;
		int size = feeds.getFeedInfo().getImgsList().size();
		if (size <= 1) {
			type = 0;
			return type;
		}

		if (size <= 3) {
			type = 1;
			return type;
		}

		if (size <= 6) {
			type = 2;
			return type;
		}

		type = 3;
		return type;
	}

}
