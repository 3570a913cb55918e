package com.rentadex.lorbelia.utils;

/**
 * Another name of TextLengthUtil.
 */
public class StringUtil extends TextLengthUtil {
}
