package com.rentadex.lorbelia.widget;

import android.view.View;

import com.lorbelia.protocol.CommonDataProto;

/**
 * Reply tap on a feed row: the layout's tag holds the feed bound to the row.
 */
class CommentClickListener implements View.OnClickListener {
    final AsyncContentView contentView;

    CommentClickListener(AsyncContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View view) {
        CommonDataProto.FeedsList data = (CommonDataProto.FeedsList) view.getTag();
        if (contentView.loadListener != null) {
            contentView.loadListener.onRelpy(data);
        }
    }
}
