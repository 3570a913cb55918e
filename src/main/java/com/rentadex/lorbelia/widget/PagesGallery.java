package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The gallery of camera pages on the live view screen.
 */
public class PagesGallery extends Gallery {

    public PagesGallery(Context context) {
        super(context);
    }

    public PagesGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
