package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rentadex.lorbelia.R;

/**
 * Text that shows at most minLines lines while collapsed and all of it while expanded; toggle()
 * switches between the two.
 */
public class ExpandableTextView extends TextView {

    public boolean expanded;
    private int minLines;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        expanded = a.getBoolean(R.styleable.ExpandableTextView_expanded, false);
        minLines = a.getInt(R.styleable.ExpandableTextView_minLines, 3);
        a.recycle();
        applyLines();
    }

    public void toggle() {
        expanded = !expanded;
        applyLines();
    }

    private void applyLines() {
        setMaxLines(expanded ? Integer.MAX_VALUE : minLines);
    }
}
