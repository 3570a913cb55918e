/*
 * Share button handler: builds a provider for the "weibo" channel through ShareProviderFactory,
 * stores it in storyLoader, records "weibo" in replyText, then calls deleteStory.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.share.ShareProviderFactory;

class ShareWeiboClickListener
        implements View.OnClickListener {
    final StoryProfileActivity activity;

    ShareWeiboClickListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.storyLoader = ShareProviderFactory.create("weibo", this.activity);
        this.activity.replyText = "weibo";
        this.activity.deleteStory();
    }
}
