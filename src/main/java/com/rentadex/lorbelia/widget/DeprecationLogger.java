/*
 * Writes a warning to the Android log under the "PullToRefresh" tag, naming a deprecated attribute
 * and the attribute to use instead.
 */
package com.rentadex.lorbelia.widget;

import android.util.Log;

/**
 * A class for handling deprecations.
 */
public class DeprecationLogger {

    public static void logDeprecatedAttribute(String deprecated, String replacement) {
        Log.w("PullToRefresh", "You're using the deprecated " + deprecated
                + " attr, please switch over to " + replacement);
    }
}
