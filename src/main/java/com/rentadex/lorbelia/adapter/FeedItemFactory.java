/*
 * Builds and rebinds AsyncContentView rows for feed adapters, reading each FeedsList through the
 * adapter's getItem so any position offset the adapter applies is honored. getItemType sorts a
 * feed into five layout types by image count, with activity feeds always type 4. The adapters
 * report that value as their view type, so recycled views match their rows. getItemView gives
 * activity feeds a subject view and others a photo view with text links, while bindView always
 * builds the photo view.
 */
package com.rentadex.lorbelia.adapter;

import android.app.Activity;
import android.view.View;

import com.rentadex.lorbelia.widget.AsyncContentView;
import com.rentadex.lorbelia.widget.LinkTextView;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;

public class FeedItemFactory {

	private Activity activity;
	private XListView listView;
	private ContextListAdapter adapter;
	private AsyncContentView.ContentActionListener avatarCallback;
	private AsyncContentView.ContentLoadListener contentCallback;

    /**
     * Only the constructor that takes a TextClickListener sets this; with the other it stays null
     * and getItemView passes null on.
     */
    private LinkTextView.OtherClickListener linkCallback;
    private View.OnClickListener clickListener;
    private LinkTextView.TextClickListener linkSpanListener;

	public FeedItemFactory(Activity activity, XListView view, ContextListAdapter adapter,
               AsyncContentView.ContentActionListener avatarCallback, AsyncContentView.ContentLoadListener contentCallback,
               LinkTextView.OtherClickListener clickCallback, View.OnClickListener clickListener) {
		this.activity = activity;
		this.listView = view;
		this.adapter = adapter;
		this.avatarCallback = avatarCallback;
		this.contentCallback = contentCallback;
		this.linkCallback = clickCallback;
        this.clickListener = clickListener;
	}

    public FeedItemFactory(Activity activity, XListView view, ContextListAdapter adapter,
                           AsyncContentView.ContentActionListener avatarCallback, AsyncContentView.ContentLoadListener contentCallback,
                            LinkTextView.TextClickListener textcallback, LinkTextView.OtherClickListener clickCallback, View.OnClickListener clickListener) {
        this.activity = activity;
        this.listView = view;
        this.adapter = adapter;
        this.avatarCallback = avatarCallback;
        this.contentCallback = contentCallback;
        this.linkSpanListener = textcallback;
        this.linkCallback = clickCallback;
        this.clickListener = clickListener;
    }
	
	/**
	 * A non-null convertView is reused as is. The list hands back only views of the same view
	 * type, which is why the adapters take getItemViewType from getItemType.
	 */
	public View getItemView(int position, View convertView) {
		CommonDataProto.FeedsList item = (CommonDataProto.FeedsList)adapter.getItem(position);
		int type = getItemType(item);
		
		View view;
		if(type == 4) {
			if(convertView == null) {
				view = new AsyncContentView(activity).inflateSubject(position);
			} else {
				view = convertView;
			}
			((AsyncContentView)view).setFeed(position, item);
		} else {
			if(convertView == null) {
				view = new AsyncContentView(activity).inflatePhoto(position, type, adapter);
			} else {
				view = convertView;
			}
			((AsyncContentView)view).setPhotoFeedWithText(position, item, type, avatarCallback,  contentCallback, linkSpanListener, linkCallback, clickListener);
		}
		
		return view;
	}

	public View bindView(int position, View convertView) {
		CommonDataProto.FeedsList item = (CommonDataProto.FeedsList)adapter.getItem(position);
		int type = getItemType(item);

		View view;
		if(convertView == null) {
			view = new AsyncContentView(activity).inflatePhoto(position, type, adapter);
		} else {
			view = convertView;
		}
        ((AsyncContentView)view).setPhotoFeed(position, item, type,  avatarCallback, contentCallback, linkCallback, clickListener);
		return view;
	}
	
	/**
	 * Looks the item up through the adapter, so for a header-aware adapter position 0 may be the
	 * header item.
	 */
	public int getItemType(int position) {
		CommonDataProto.FeedsList item = (CommonDataProto.FeedsList)adapter.getItem(position);
		return getItemType(item);
	}
	
	/**
	 * 0: 0-1张图, 1: 2-3张图, 2: 4-6张图, 3: 7张以上, 4: 活动
	 */
	public int getItemType(CommonDataProto.FeedsList item) {
		int size = item.getFeedInfo().getImgsList().size();
		int type = 0;
		// The activity check comes before the image count, so an activity feed with 9 images is
		// still type 4.
		if(item.getFeedInfo().hasActInfo()) {
			return 4;
		}
		// Example: 5 images passes the first two bounds and stops at size <= 6, giving type 2; 0
		// images gives type 0.
		if(size <= 1) {
			type = 0;
		} else if(size <= 3) {
			type = 1;
		} else if(size <= 6) {
			type = 2;
		} else {
			type = 3;
		}
		return type;
	}

}
