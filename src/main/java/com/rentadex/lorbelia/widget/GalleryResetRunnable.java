/*
 * Deferred task that clears the gallery's flag that suppresses selection changes, then reports the
 * selection change.
 */
package com.rentadex.lorbelia.widget;

class GalleryResetRunnable implements Runnable {
    final VerticalGallery gallery;

    GalleryResetRunnable(VerticalGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.suppressSelectionChanged = false;
        gallery.selectionChanged();
    }
}
