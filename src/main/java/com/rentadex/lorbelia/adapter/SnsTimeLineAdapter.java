/*
 * Shows feed entries by handing view-type choice and row building to a SnsTimeLineBaseAdapter. It
 * passes itself so that helper reads items through getItem. The list view and the two content
 * listeners are only stored by the helper.
 */
package com.rentadex.lorbelia.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.rentadex.lorbelia.widget.AsyncContentView;
import com.rentadex.lorbelia.widget.XListView;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

public class SnsTimeLineAdapter extends BaseListAdapter<CommonDataProto.FeedsList> {
	private SnsTimeLineBaseAdapter baseAdapter;
	public SnsTimeLineAdapter(Activity context,XListView listView,List<CommonDataProto.FeedsList> data, AsyncContentView.ContentActionListener commendListener,AsyncContentView.ContentLoadListener replyListener) {
		super(context, data);
		Log.d("StoryTimeLineAdapter", "SnsTimeLineAdapter 2");
		baseAdapter = new SnsTimeLineBaseAdapter(context,listView,this,commendListener,replyListener);
	}

	@Override
	public int getViewTypeCount() {
		// Must stay above every value getImageLayoutType can return (0 to 3). The list keeps one
		// recycle pool for each type.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		return baseAdapter.getItemViewType(position);

	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		return baseAdapter.getTimelineView(position, convertView);
	}

}
