package com.rentadex.lorbelia.widget;

import android.view.View;

/**
 * Placeholder click of a photo row's image slot; a slot that shows a picture gets a
 * TagImageClickListener instead when the row is bound.
 */
class PhotoClickListener implements View.OnClickListener {
    final AsyncContentView contentView;

    PhotoClickListener(AsyncContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View view) {
    }
}
