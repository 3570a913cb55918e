/*
 * Abstract hooks that a gallery subclass fills in to react to item selection, position changes and
 * the opening of an image from a scene.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;

import android.widget.AdapterView;

public abstract class GalleryCallback
{
    public abstract void onItemSelected(AdapterView curView, int position);

    public abstract void onPositionChanged(int newPosition);

    public abstract void onImageOpen(Activity activity, GalleryScene scene,
            int newPosition);
}
