package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One row of a WheelView. It shows a single line of text.
 */
public class WheelTextView extends TextView {

    public WheelTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public WheelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }
}
