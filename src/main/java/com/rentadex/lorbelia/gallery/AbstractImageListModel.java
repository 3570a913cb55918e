/*
 * Item and selection access for the gallery, used by the animation manager.
 */
package com.rentadex.lorbelia.gallery;

public interface AbstractImageListModel {
    int getSelectedIndex();

    void setSelectedIndex(int index);

    GalleryImage getSelectedItem();

    GalleryImage getItem(int pos);

    int getCount();
}
