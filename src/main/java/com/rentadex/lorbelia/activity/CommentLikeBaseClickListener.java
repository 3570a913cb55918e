/*
 * Forwards every click on the view it is attached to into the owning activity's loadMoreData,
 * without checks of its own.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class CommentLikeBaseClickListener implements View.OnClickListener {
    final CommentLikeBaseActivity activity;

    CommentLikeBaseClickListener(CommentLikeBaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.loadMoreData();
    }
}
