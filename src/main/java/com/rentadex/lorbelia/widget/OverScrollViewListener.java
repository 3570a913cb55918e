package com.rentadex.lorbelia.widget;

/**
 * Another name for OverScrollListener.
 */
public interface OverScrollViewListener extends OverScrollListener {
}
