/*
 * A text view whose every instance uses one icon font loaded from the iconfont.ttf asset; the
 * shorter constructors chain into the three-argument one, which sets the font.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.rentadex.emoji.EmojiconTextView;

public class CommonTextView extends EmojiconTextView {

    public CommonTextView(Context context) {
        this(context, null);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }

    static private Typeface iconTypeface;

    public CommonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The Typeface is cached in a static field, so the asset is read once per process and all
        // instances share it.
        if(iconTypeface == null){
            iconTypeface  = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        }
        this.setTypeface(iconTypeface);
    }
}
