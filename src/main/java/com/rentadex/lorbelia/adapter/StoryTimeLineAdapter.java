/*
 * Shows a list of feeds, optionally with one feed that is still uploading placed as an extra first
 * row ahead of the stored list. The view creation and the view-type choice are delegated to an
 * SnsTimeLineBaseAdapter built in the constructor, which is given this adapter.
 */
package com.rentadex.lorbelia.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.rentadex.lorbelia.widget.AsyncContentView;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto.FeedsList;

import java.util.List;

public class StoryTimeLineAdapter extends BaseListAdapter<FeedsList> {

	private SnsTimeLineBaseAdapter snsAdapter;
	private FeedsList uploadingFeed;
	
	/**
	 * ListView requires every value from getItemViewType to lie in 0..3, so the delegate must
	 * never return more than four distinct types.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}
	@Override
	public int getItemViewType(int position) {
		return snsAdapter.getItemViewType(position);
	}
	public StoryTimeLineAdapter(Activity context,XListView lv,List<FeedsList> list,AsyncContentView.ContentActionListener commendListener,AsyncContentView.ContentLoadListener replyListener) {
		super(context, list);

		Log.d("StoryTimeLineAdapter", "SnsTimeLineAdapter 2");
		snsAdapter = new SnsTimeLineBaseAdapter(context, lv,this, commendListener, replyListener);
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		return snsAdapter.getFeedView(position, convertView);
	}
	
	public void setUploadingFeed(FeedsList s){
		uploadingFeed = s;
	}
	
	/**
	 * The uploading feed, when set, adds one row on top of the stored list.
	 */
	@Override
	public int getCount() {
		int count = super.getCount();
		if (null != uploadingFeed) {
			count ++;
		}
		return count;
	}
	
	/**
	 * When an uploading feed is set, position 0 returns it and later positions shift down by one.
	 * For example, position 3 reads stored index 2.
	 */
	@Override
	public Object getItem(int position) {
		if (null != uploadingFeed) {
			if (position == 0) {
				return uploadingFeed;
			}else {
				position --;
			}
		}
		return super.getItem(position);
	}

}
