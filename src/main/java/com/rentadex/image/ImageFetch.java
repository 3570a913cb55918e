package com.rentadex.image;

/**
 * Receives the progress of one fetch, 0 to 10000.
 */
public interface ImageFetch {

    void updateProgress(int progress);

    /**
     * For a fetch nobody watches.
     */
    class ImageFetchOptions implements ImageFetch {
        @Override
        public void updateProgress(int progress) {
        }
    }
}
