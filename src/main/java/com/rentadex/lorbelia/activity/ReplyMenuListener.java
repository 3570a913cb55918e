/*
 * Action sheet handler for one's own reply: button 0 asks the presenter to delete selectedReply
 * from the current feed, and every button then closes the comment menu.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.widget.ActionSheet;

class ReplyMenuListener implements ActionSheet.ActionSheetListener {
    final StoryProfileActivity activity;

    ReplyMenuListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onButtonClick(View view, int index) {
        if (index == 0) {
            this.activity.storyPresenter.deleteReply(this.activity.feed.getFeedInfo().getFeedId(), this.activity.selectedReply.getReplyId());
        }
        this.activity.commentMenu.dismiss();
    }
}
