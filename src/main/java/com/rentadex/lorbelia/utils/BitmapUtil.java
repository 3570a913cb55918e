package com.rentadex.lorbelia.utils;

/**
 * The older generation's name of BitmapUtils.
 */
public class BitmapUtil extends BitmapUtils {
}
