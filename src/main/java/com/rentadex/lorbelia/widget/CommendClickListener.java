package com.rentadex.lorbelia.widget;

import android.view.View;

/**
 * Praise tap on a feed row: the layout's tag holds the feed id.
 */
class CommendClickListener implements View.OnClickListener {
    final AsyncContentView contentView;

    CommendClickListener(AsyncContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View view) {
        long feedId = Long.valueOf(String.valueOf(view.getTag()));
        if (contentView.actionListener != null) {
            contentView.actionListener.onCommend(feedId);
        }
    }
}
