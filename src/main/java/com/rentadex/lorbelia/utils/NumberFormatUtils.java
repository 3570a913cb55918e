package com.rentadex.lorbelia.utils;

import java.util.Locale;

public class NumberFormatUtils {

    /**
     * The count as it is below 10000, else in ten-thousands with one decimal, e.g. "1.2万".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }
}
