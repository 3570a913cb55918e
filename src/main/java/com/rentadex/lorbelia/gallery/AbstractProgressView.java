/*
 * Progress indicator contract: attached once, shown or hidden around scrolling and animations,
 * updated with percentages, then stopped.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;

public interface AbstractProgressView {
    void attach(Activity activity, AbstractGalleryScene scene);

    void show();

    void hide();

    void setProgress(int progress);

    void updateProgress(int percent);

    void stop();

    boolean isShow();

    boolean isStarted();
}
