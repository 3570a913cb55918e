package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The LinearLayout that image rows such as PhotosContent build on.
 */
public class MMLinearLayout extends LinearLayout {

    public MMLinearLayout(Context context) {
        super(context);
    }

    public MMLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
