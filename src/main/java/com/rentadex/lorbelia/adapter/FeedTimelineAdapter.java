/*
 * List adapter for plain feed timelines that hands all row building to a FeedItemFactory built
 * around itself. Rows go through the factory's bindView, so every feed, activity ones included, is
 * built with inflatePhoto and setPhotoFeed.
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

public class FeedTimelineAdapter extends ContextListAdapter<CommonDataProto.FeedsList> {
	
	private FeedItemFactory viewFactory;

    public FeedTimelineAdapter(Activity activity, XListView view, List<CommonDataProto.FeedsList> list,
                               AsyncContentView.ContentActionListener avatarCallback, AsyncContentView.ContentLoadListener contentCallback,LinkTextView.OtherClickListener linkCallback,  View.OnClickListener clickListener) {
        super(activity, list);
        Log.d("StoryTimeLineAdapter", "SnsTimeLineAdapter 2");


        viewFactory = new FeedItemFactory(activity, view, this, avatarCallback, contentCallback, linkCallback, clickListener);
    }
	
	@Override
	public int getViewTypeCount() {
		// Five view types, matching the values 0 to 4 that getItemType returns; Android list views
		// need every reported view type to be below this count.
		return 5;
	}
	
	@Override
	public int getItemViewType(int position) {
		return viewFactory.getItemType(position);
	}
	
	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		return viewFactory.bindView(position, convertView);
	}
	
}
