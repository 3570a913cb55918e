/*
 * Opens StoryProfileActivity for a tapped story, passing the feed under "key_feed_info" and
 * subjectId under "key_type".
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.view.View;

import android.widget.AdapterView;
import com.lorbelia.protocol.CommonDataProto;

class StoryListItemClickListener
        implements AdapterView.OnItemClickListener {
    final StoryListActivity activity;

    StoryListItemClickListener(StoryListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // needReload is set before any check, so taps on the header or on skipped rows also set
        // it.
        this.activity.needReload = true;
        // Position 0 is the header, so the adapter index is the position minus one; position 1 is
        // item 0.
        if (position < 1 || position - 1 >= this.activity.adapter.getCount())
            return;
        // Items still being published, and feeds with id -1, open nothing.
        if (!this.activity.adapter.isPublishingItem(position - 1)) {
            CommonDataProto.FeedsList feed = (CommonDataProto.FeedsList) this.activity.adapter.getItem(position - 1);
            if (feed.getFeedInfo().getFeedId() == -1L)
                return;
            Intent intent = new Intent(this.activity, StoryProfileActivity.class);
            intent.putExtra("key_feed_info", feed);
            intent.putExtra("key_type", this.activity.subjectId);
            this.activity.startActivity(intent);
        }
    }
}
