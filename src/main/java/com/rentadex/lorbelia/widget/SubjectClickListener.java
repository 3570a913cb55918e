package com.rentadex.lorbelia.widget;

/**
 * The subject button's click as set when the row is inflated; binding sets it again.
 */
class SubjectClickListener extends SubjectButtonClickListener {

    SubjectClickListener(AsyncContentView contentView) {
        super(contentView);
    }
}
