package com.rentadex.lorbelia.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Keeps an EditText's text within maxLength units as TextLengthUtil counts them; input past the
 * limit is cut. MaxLengthFilter is another name of it.
 */
public class LengthInputFilter implements InputFilter {

    private final int maxLength;

    public LengthInputFilter(EditText editText, int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = TextLengthUtil.getLength(dest.subSequence(0, dstart))
                + TextLengthUtil.getLength(dest.subSequence(dend, dest.length()));
        int room = maxLength - kept;
        int used = 0;
        for (int i = start; i < end; i++) {
            used += source.charAt(i) < 0x80 ? 1 : 2;
            if (used > room) {
                return source.subSequence(start, i);
            }
        }
        // null keeps the input as it is
        return null;
    }
}
