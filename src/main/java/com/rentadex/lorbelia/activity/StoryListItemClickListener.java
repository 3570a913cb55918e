package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.view.View;

import android.widget.AdapterView;
import com.lorbelia.protocol.CommonDataProto;

/**
 * Opens the story detail screen for a tapped row of the story list.
 */
class StoryListItemClickListener
        implements AdapterView.OnItemClickListener {
    final StoryListActivity activity;

    StoryListItemClickListener(StoryListActivity paramStoryListActivity) {
        this.activity = paramStoryListActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Set before the bounds check, so header taps also turn on reloading.
        this.activity.needReload = true;
        // Position 0 is the list header, so adapter index is position minus 1. For example,
        // position 3 maps to item 2.
        if (paramInt < 1 || paramInt - 1 >= this.activity.adapter.getCount())
            return;
        // The row being published locally has no detail screen yet.
        if (!this.activity.adapter.isPublishingItem(paramInt - 1)) {
            CommonDataProto.FeedsList localFeedsList = (CommonDataProto.FeedsList) this.activity.adapter.getItem(paramInt - 1);
            // A feed id of -1 is skipped and opens nothing.
            if (localFeedsList.getFeedInfo().getFeedId() == -1L)
                return;
            Intent localIntent = new Intent(this.activity, StoryProfileActivity.class);
            localIntent.putExtra("key_feed_info", localFeedsList);
            localIntent.putExtra("key_type", this.activity.subjectId);
            this.activity.startActivity(localIntent);
        }
    }
}
