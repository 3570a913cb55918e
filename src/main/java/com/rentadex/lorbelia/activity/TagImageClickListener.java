/*
 * Opens the gallery on a feed's images when one image is tapped. The tapped view's tag holds its
 * index as text, so a tag of 2 opens at index 2, the third image. The bounds passed are those of
 * the stored image view, and a tag that is not an integer makes Integer.valueOf throw.
 */
package com.rentadex.lorbelia.activity;

import android.graphics.Rect;
import android.view.View;

import com.rentadex.lorbelia.gallery.RectUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.widget.TagImageView;
import com.lorbelia.protocol.CommonDataProto;

class TagImageClickListener
        implements View.OnClickListener {
    final StoryProfileActivity activity;
    final CommonDataProto.FeedsList feed;
    final TagImageView imageView;

    TagImageClickListener(StoryProfileActivity activity, TagImageView imageView, CommonDataProto.FeedsList feed) {
        this.activity = activity;
        this.imageView = imageView;
        this.feed = feed;
    }

    public void onClick(View view) {
        int i = Integer.valueOf(String.valueOf(view.getTag())).intValue();
        Rect bounds = RectUtils.getViewBounds(this.imageView);
        JumpUtil.openGalleryWithImages(this.activity, this.feed.getFeedInfo().getImgsList(), i, bounds);
    }
}
