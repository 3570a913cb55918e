package com.rentadex.lorbelia.share;

/**
 * Holds one ShareListener in a public static field that is shared across the process.
 */
public class ShareListenerHolder
{
    public static ShareListener listener;
}
