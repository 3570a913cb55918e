package com.rentadex.lorbelia.utils;

/**
 * The older generation's name of DialogUtils.
 */
public class DialogUtil extends DialogUtils {
}
