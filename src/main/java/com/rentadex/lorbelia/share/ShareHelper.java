/*
 * Holds one process-wide share listener in a public static field.
 */
package com.rentadex.lorbelia.share;

public class ShareHelper {
    public static IShareListener listener;
}
