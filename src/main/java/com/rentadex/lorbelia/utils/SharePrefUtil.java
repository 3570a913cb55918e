package com.rentadex.lorbelia.utils;

/**
 * Another name of PreferenceUtils.
 */
public class SharePrefUtil extends PreferenceUtils {
}
