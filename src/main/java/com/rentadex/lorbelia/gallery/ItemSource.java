package com.rentadex.lorbelia.gallery;

/**
 * Supplies the items shown by the gallery.
 */
public interface ItemSource {
    /**
     * SceneTransition builds its show and hide transitions from this item.
     */
    GalleryItem getCurrentItem();

    GalleryItem getGalleryItem(int position);
}
