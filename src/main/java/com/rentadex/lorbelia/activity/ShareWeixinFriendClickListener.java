/*
 * Builds a "weixin" provider into storyLoader, then sets replyText to "weixin" and unusedFlag to
 * false before calling deleteStory; the timeline handler uses the same provider with other values
 * for both fields.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.share.ShareProviderFactory;

class ShareWeixinFriendClickListener implements View.OnClickListener {
    final StoryProfileActivity activity;

    ShareWeixinFriendClickListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.storyLoader = ShareProviderFactory.create("weixin", this.activity);
        this.activity.replyText = "weixin";
        this.activity.unusedFlag = false;
        this.activity.deleteStory();
    }
}
