package com.rentadex.lorbelia.utils;

/**
 * Another name of TimeFormatterUtils.
 */
public class TimeHelper extends TimeFormatterUtils {
}
