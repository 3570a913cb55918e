package com.rentadex.lorbelia.utils;

/**
 * Another name of LogUtils.
 */
public class LogUtil2 extends LogUtils {
}
