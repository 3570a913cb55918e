package com.rentadex.lorbelia.activity;

import android.graphics.Rect;
import android.view.View;

import com.rentadex.lorbelia.gallery.RectUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.widget.TagImageView;
import com.lorbelia.protocol.CommonDataProto;

/**
 * Opens the gallery at the tapped image of the feed.
 */
class TagImageClickListener
        implements View.OnClickListener {
    final StoryProfileActivity activity;
    final CommonDataProto.FeedsList feed;
    final TagImageView imageView;

    TagImageClickListener(StoryProfileActivity paramStoryProfileActivity, TagImageView paramTagImageView, CommonDataProto.FeedsList paramFeedsList) {
        this.activity = paramStoryProfileActivity;
        this.imageView = paramTagImageView;
        this.feed = paramFeedsList;
    }

    public void onClick(View paramView) {
        // The view tag holds the image index. A non-numeric tag throws NumberFormatException.
        int i = Integer.valueOf(String.valueOf(paramView.getTag())).intValue();
        // The bounds come from the whole image view, not from the tapped child.
        Rect localRect = RectUtils.getViewBounds(this.imageView);
        JumpUtil.openGalleryWithImages(this.activity, this.feed.getFeedInfo().getImgsList(), i, localRect);
    }
}
