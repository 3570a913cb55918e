package com.rentadex.lorbelia.utils;

/**
 * Another name of LogUtils.
 */
public class ULog extends LogUtils {
}
