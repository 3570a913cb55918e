package com.rentadex.lorbelia.utils;

/**
 * Another name of CommonUtils (parseUploadResult).
 */
public class UploadUtils extends CommonUtils {
}
