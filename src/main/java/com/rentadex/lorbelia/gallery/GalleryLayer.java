/*
 * Base for a layer hosted by a GalleryPresenter: lifecycle hooks are no-ops by default, and it
 * holds its container and owning presenter.
 */
package com.rentadex.lorbelia.gallery;

import android.view.ViewGroup;

/** 
 * GalleryScene抽象出来，加入到GalleryPresenter
 * 
 *
 */
public abstract class GalleryLayer {

    protected GalleryPresenter owner;

    ViewGroup container;

    public void onAnimateIn(boolean animation, boolean reset) {
    }

    public void onShown() {
    }

    public void onAnimateOut(boolean animation, boolean reset) {
    }

    public void onHidden() {
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    void setOwner(GalleryPresenter owner) {
        this.owner = owner;
    }

    /**
     * Non-interactive by default; subclasses override.
     */
    public boolean isInteractive() {
        return false;
    }
}
