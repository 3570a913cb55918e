package com.rentadex.lorbelia.data;

/**
 * Another name of ImageSpec: a photo on the device, by its path.
 */
public class PhotoItem extends ImageSpec {
}
