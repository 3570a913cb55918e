/*
 * Opens StoryProfileActivity for the tapped feed, passing the feed and a false focus flag.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.view.View;

import android.widget.AdapterView;

/**
 * 点击列表中的项，打开微拍详情Activity
 */
class ProfileNewFeedItemClickListener implements AdapterView.OnItemClickListener{
	final UserProfileNewActivity activity;
	
	ProfileNewFeedItemClickListener(final UserProfileNewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 maps to no feed and the others shift by one, so position 3 opens feedList
		// index 2; rows past the list's end are ignored.
		if (position >= 1) {
			int realPosition = position - 1;
			if (realPosition < activity.feedList.size()){
				Intent intent = new Intent(activity, StoryProfileActivity.class);
				intent.putExtra("key_feed_info", activity.feedList.get(realPosition));
				intent.putExtra("key_foucus", false);
				activity.startActivity(intent);
			}
		}
	}
}
