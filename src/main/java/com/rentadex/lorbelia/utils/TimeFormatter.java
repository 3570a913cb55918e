package com.rentadex.lorbelia.utils;

/**
 * Another name of TimeFormatterUtils.
 */
public class TimeFormatter extends TimeFormatterUtils {
}
