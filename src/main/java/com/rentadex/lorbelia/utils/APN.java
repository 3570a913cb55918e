package com.rentadex.lorbelia.utils;

/**
 * The kind of the active network connection.
 */
public enum APN {
    NO_NETWORK,
    WIFI,
    MOBILE,
    OTHER
}
