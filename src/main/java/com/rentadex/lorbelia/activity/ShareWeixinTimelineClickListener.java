/*
 * Builds the same "weixin" provider as the friend handler but sets replyText to "weixin_timeline"
 * and unusedFlag to true; only these two fields separate the cases when deleteStory runs.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.share.ShareProviderFactory;

class ShareWeixinTimelineClickListener implements View.OnClickListener {
    final StoryProfileActivity activity;

    ShareWeixinTimelineClickListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.storyLoader = ShareProviderFactory.create("weixin", this.activity);
        this.activity.replyText = "weixin_timeline";
        this.activity.unusedFlag = true;
        this.activity.deleteStory();
    }
}
