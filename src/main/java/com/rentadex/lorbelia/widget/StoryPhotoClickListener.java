package com.rentadex.lorbelia.widget;

/**
 * The same placeholder click for the image slots of a story row.
 */
class StoryPhotoClickListener extends PhotoClickListener {

    StoryPhotoClickListener(AsyncContentView contentView) {
        super(contentView);
    }
}
