package com.rentadex.lorbelia.widget;

import android.view.View;

/**
 * Hears a ListView's over-scroll header: the first int is the header's visible height in pixels.
 */
public interface OverScrollListener {

    /** Pulling, with the header partly visible. */
    void onNotCompleteVisable(int visibleHeight, View header, ListView listView);

    /** Pulling, with the header completely visible. */
    void onViewCompleteVisable(int visibleHeight, View header, ListView listView);

    /** Released on a completely visible header; true keeps it shown until hideOverScrollHeader(). */
    boolean onViewCompleteVisableAndReleased(int visibleHeight, View header, ListView listView);

    /** Released on a partly visible header, which then slides away. */
    void onViewNotCompleteVisableAndReleased(int visibleHeight, View header, ListView listView);
}
