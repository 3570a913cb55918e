/*
 * Splits a MIME type such as "image/png" into its type and subtype, returning null for empty input
 * or any other shape.
 */
package com.rentadex.lorbelia.data;

import android.text.TextUtils;

import com.rentadex.lorbelia.utils.LogUtils;

public class MimeHelper {
    public static String[] splitMimeType(String mimetype) {
        String[] array = null;

        if (!TextUtils.isEmpty(mimetype)) {
            // String.split drops trailing empty parts, so "image/" gives one element and is
            // rejected, as is "a/b/c".
            array = mimetype.split("/");
            // the format's strange, don't do anything
            if(array.length != 2) {
                LogUtils.warn("MimeHelper", "Mimetype error:" + mimetype);
                array = null;
            }
        }

        return array;
    }
}
