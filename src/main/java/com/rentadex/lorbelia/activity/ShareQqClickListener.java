/*
 * Share button handler: builds a provider for the "QQ" channel through ShareProviderFactory,
 * stores it in storyLoader, records "QQ" in replyText, then calls the activity's deleteStory.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.share.ShareProviderFactory;

class ShareQqClickListener
        implements View.OnClickListener {
    final StoryProfileActivity activity;

    ShareQqClickListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.storyLoader = ShareProviderFactory.create("QQ", this.activity);
        this.activity.replyText = "QQ";
        this.activity.deleteStory();
    }
}
