/*
 * Lets callers set an empty view through either a public or an internal entry point.
 */
package com.rentadex.lorbelia.widget;

import android.view.View;

public interface EmptyViewMethodAccessor {

	void setEmptyViewInternal(View emptyView);

	void setEmptyView(View emptyView);

}
