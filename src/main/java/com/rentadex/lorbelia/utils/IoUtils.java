package com.rentadex.lorbelia.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /**
     * Closes c if it is not null and ignores an IOException on close.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
