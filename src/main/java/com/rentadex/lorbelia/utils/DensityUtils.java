package com.rentadex.lorbelia.utils;

/**
 * Another name of UIUtil (dip2px).
 */
public class DensityUtils extends UIUtil {
}
