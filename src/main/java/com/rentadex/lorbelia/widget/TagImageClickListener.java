package com.rentadex.lorbelia.widget;

import android.graphics.Rect;
import android.view.View;

import com.rentadex.lorbelia.gallery.AnimationUtils;
import com.rentadex.lorbelia.utils.JumpUtil;

/**
 * Opens the gallery on a feed's pictures, at the tapped one (the image's tag holds its index in the
 * feed), growing from the thumbnail.
 */
class TagImageClickListener implements View.OnClickListener {
    final AsyncContentView contentView;
    final TagImageView imageView;

    TagImageClickListener(AsyncContentView contentView, TagImageView imageView) {
        this.contentView = contentView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        int index = Integer.valueOf(String.valueOf(view.getTag()));
        Rect visibleRect = AnimationUtils.getVisibleRect(imageView);
        // The feed is read at tap time, so the gallery shows the feed bound last.
        JumpUtil.startGalleryWithRemoteImages(contentView.context,
                contentView.feed.getFeedInfo().getImgsList(), index, visibleRect);
    }
}
