package com.rentadex.lorbelia.activity;

import android.view.View;

/**
 * Click listener that asks the activity to load the next batch of data.
 */
class CommentLikeBaseClickListener implements View.OnClickListener {
    final CommentLikeBaseActivity activity;

    CommentLikeBaseClickListener(CommentLikeBaseActivity paramCommentLikeBaseActivity) {
        this.activity = paramCommentLikeBaseActivity;
    }

    public void onClick(View paramView) {
        this.activity.loadMoreData();
    }
}
