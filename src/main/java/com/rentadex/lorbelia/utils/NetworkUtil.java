package com.rentadex.lorbelia.utils;

/**
 * Another name of NetworkUtils.
 */
public class NetworkUtil extends NetworkUtils {
}
