package com.rentadex.lorbelia.utils;

/**
 * Text length in display units: a character outside ASCII (such as a Chinese one) counts 2, an
 * ASCII character 1. StringUtil is another name of it.
 */
public class TextLengthUtil {

    public static int getLength(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    public static int countLength(CharSequence text) {
        return getLength(text);
    }
}
