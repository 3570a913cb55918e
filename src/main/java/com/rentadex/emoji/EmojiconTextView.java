/*
 * TextView that runs every non-empty text through EmojiconHandler.addEmojis. The image size, the
 * character range and the system-font flag come from the Emojicon styled attributes, or default to
 * the text size and the whole text. After reading them, init sets the text again, so text given in
 * XML is styled with those values.
 */
package com.rentadex.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import emoji.res.EmojiRes;

/**
 * TextView that shows the emoji characters of its text as the library's emoji images.
 */
public class EmojiconTextView extends TextView {

    /**
     * Edge length of each emoji image, in pixels.
     */
    private int mEmojiconSize;

    private int mTextStart = 0;

    /**
     * -1 means to the end of the text.
     */
    private int mTextLength = -1;

    private boolean mUseSystemDefault = false;

    public EmojiconTextView(Context context) {
        super(context);
        init(null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs == null) {
            // Without attributes the image is as tall as the text size.
            mEmojiconSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, EmojiRes.Styleable.Emojicon);
            mEmojiconSize = (int) a.getDimension(EmojiRes.Styleable.Emojicon_emojiconSize, getTextSize());
            mTextStart = a.getInteger(EmojiRes.Styleable.Emojicon_emojiconTextStart, 0);
            mTextLength = a.getInteger(EmojiRes.Styleable.Emojicon_emojiconTextLength, -1);
            mUseSystemDefault = a.getBoolean(EmojiRes.Styleable.Emojicon_emojiconUseSystemDefault, false);
            a.recycle();
        }
        // TextView's constructor already set the text before these fields had their values, so the
        // text is set again to use them.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty or null text is passed on without spans.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiconHandler.addEmojis(getContext(), builder, mEmojiconSize, mTextStart, mTextLength, mUseSystemDefault);
            text = builder;
        }
        super.setText(text, type);
    }

    /**
     * Whether the system's own emoji font draws the emoji instead of the images.
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
        // Only applies to later setText calls; the text already shown is not restyled.
        mUseSystemDefault = useSystemDefault;
    }
}
