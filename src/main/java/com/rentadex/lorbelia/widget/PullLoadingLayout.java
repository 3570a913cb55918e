package com.rentadex.lorbelia.widget;

import android.graphics.drawable.Drawable;

/**
 * Setters a loading header or footer provides for its texts and icon: the last-updated, pull,
 * refreshing and release labels, plus a loading drawable.
 */
public abstract interface PullLoadingLayout
{
	public abstract void setLastUpdatedLabel(CharSequence label);

	public abstract void setLoadingDrawable(Drawable drawable);

	public abstract void setPullLabel(CharSequence pullLabel);

	public abstract void setRefreshingLabel(CharSequence refreshingLabel);

	public abstract void setReleaseLabel(CharSequence releaseLabel);
}
