/*
 * Opens the story profile for a tapped feed in the photo activity, and flags the activity to
 * refresh on any tap. Feeds whose id is -1 are not opened.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.view.View;

import android.widget.AdapterView;
import com.lorbelia.protocol.CommonDataProto;

class PhotoFeedItemClickListener implements AdapterView.OnItemClickListener {

  final PhotoActivity activity;
  
  PhotoFeedItemClickListener(PhotoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    activity.needRefresh = true;
    // The list shows one row before the adapter's items, so position p maps to adapter item p - 1.
    // For example, position 1 is item 0.
    if (position < 1 || position - 1 >= activity.adapter.getCount()) {
      // position is outside the adapter's items
      return;
    }
    CommonDataProto.FeedsList value = (CommonDataProto.FeedsList) activity.adapter.getItem(position - 1);
    if (value.getFeedInfo().getFeedId() != -1) {
      Intent intent = new Intent(activity, StoryProfileActivity.class);
      intent.putExtra("key_feed_info", value);
      activity.startActivity(intent);
    }
  }

}
