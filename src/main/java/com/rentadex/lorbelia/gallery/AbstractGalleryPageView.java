/*
 * Contract for a page indicator: the scene calls init once with its page style, bindItem on each
 * selection and setVisibility on close.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;

import android.widget.AdapterView;

public abstract class AbstractGalleryPageView {
    public abstract void init(Activity activity, AbstractGalleryScene scene, int pageStyle);

    public abstract void bindItem(AdapterView view, int position);

    public abstract void setVisibility(int visibility);
}
