/*
 * Forwards each PullLoadingLayout setter to every registered LoadingLayout in turn, so a single
 * call changes all of them. With nothing registered every call does nothing.
 */
package com.rentadex.lorbelia.widget;

import android.graphics.drawable.Drawable;

import java.util.HashSet;

/**
 * Applies label and drawable changes to several loading layouts at once.
 */
public class LoadingLayoutProxy implements PullLoadingLayout {

    /**
     * A HashSet, so registering a layout twice keeps one entry and the order of calls across
     * layouts is undefined.
     */
    private final HashSet<LoadingLayout> loadingLayouts = new HashSet<LoadingLayout>();

    /**
     * Package-private, so only code in this package can create one.
     */
    LoadingLayoutProxy() {
    }

    /**
     * Null is ignored rather than stored.
     */
    public void addLayout(LoadingLayout layout) {
        if (layout != null) {
            loadingLayouts.add(layout);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (LoadingLayout layout : loadingLayouts) {
            layout.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        for (LoadingLayout layout : loadingLayouts) {
            layout.setLoadingDrawable(drawable);
        }
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        for (LoadingLayout layout : loadingLayouts) {
            layout.setPullLabel(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (LoadingLayout layout : loadingLayouts) {
            layout.setRefreshingLabel(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        for (LoadingLayout layout : loadingLayouts) {
            layout.setReleaseLabel(releaseLabel);
        }
    }
}
