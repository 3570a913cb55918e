/*
 * Runnable wrapper that calls update on the vertical gallery it holds each time it runs.
 */
package com.rentadex.lorbelia.widget;

class GalleryUpdateRunnable implements Runnable {
    final VerticalGallery gallery;

    GalleryUpdateRunnable(VerticalGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.update();
    }
}
