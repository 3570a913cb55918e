/*
 * Lazily builds, once per process, a table from emoji code point to drawable id by reflecting over
 * the EmojiRes.Drawable fields. addEmojis uses that table to put image spans over the matching
 * characters of a Spannable. The grid pages use the same table to list and page the emoji, so the
 * panel shows exactly the emoji that have images.
 */
package com.rentadex.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.DynamicDrawableSpan;
import android.util.SparseIntArray;

import emoji.res.EmojiRes;

import java.lang.reflect.Field;

/**
 * Puts the library's emoji image over each emoji character it has an image for. The images are the
 * EmojiRes drawables named emoji_&lt;code point in hex&gt;.
 */
public final class EmojiconHandler {

    private static final String PREFIX = "emoji_";

    /**
     * Built on the first call to getEmojis and never rebuilt.
     */
    private static SparseIntArray sEmojis;

    private EmojiconHandler() {
    }

    /**
     * Code point to drawable id, for every emoji that has an image.
     */
    static synchronized SparseIntArray getEmojis() {
        // The method is synchronized, so concurrent first callers build the table only once.
        if (sEmojis == null) {
            sEmojis = new SparseIntArray();
            for (Field field : EmojiRes.Drawable.class.getFields()) {
                String name = field.getName();
                if (!name.startsWith(PREFIX)) {
                    continue;
                }
                try {
                    // The hex suffix is the code point, so a field named emoji_1f600 maps 0x1F600
                    // to its id; getInt(null) reads a static field.
                    sEmojis.put(Integer.parseInt(name.substring(PREFIX.length()), 16), field.getInt(null));
                } catch (NumberFormatException | IllegalAccessException ignored) {
                    // emoji_delete is the backspace key, not an emoji
                }
            }
        }
        return sEmojis;
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int index, int length,
            boolean useSystemDefault) {
        if (useSystemDefault) {
            return;
        }
        int textLength = text.length();
        // A negative length, or a range that runs past the end, is clamped to the text's end:
        // index 2 with length 5 on 4 chars gives end 4.
        int end = length < 0 || index + length >= textLength ? textLength : index + length;
        // Spans are cleared over the whole text, not only the range, so any images outside the
        // range are dropped too.
        for (EmojiconSpan span : text.getSpans(0, textLength, EmojiconSpan.class)) {
            text.removeSpan(span);
        }
        SparseIntArray emojis = getEmojis();
        for (int i = index; i < end; ) {
            // codePointAt joins a surrogate pair into one code point, and skip is then 2, so the
            // loop never starts inside a pair.
            int codePoint = Character.codePointAt(text, i);
            int skip = Character.charCount(codePoint);
            // A missing code point reads as 0 and gets no span.
            int icon = emojis.get(codePoint);
            if (icon > 0) {
                text.setSpan(new EmojiconSpan(context, icon, emojiSize), i, i + skip, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += skip;
        }
    }

    /**
     * Draws one emoji drawable as a square of the given size, aligned to the text baseline.
     */
    static class EmojiconSpan extends DynamicDrawableSpan {

        private final Context mContext;

        private final int mResourceId;

        private final int mSize;

        private Drawable mDrawable;

        EmojiconSpan(Context context, int resourceId, int size) {
            super(DynamicDrawableSpan.ALIGN_BASELINE);
            mContext = context;
            mResourceId = resourceId;
            mSize = size;
        }

        @Override
        public Drawable getDrawable() {
            // The drawable is loaded on the first draw and then reused.
            if (mDrawable == null) {
                mDrawable = mContext.getResources().getDrawable(mResourceId);
                mDrawable.setBounds(0, 0, mSize, mSize);
            }
            return mDrawable;
        }
    }
}
