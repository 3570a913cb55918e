/*
 * Contract for the progress indicator shown over the selected gallery item.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;

public interface GalleryController {

    void attach(Activity activity, GalleryScene scene);

    void reset();

    void hide();

    void show();

    boolean isShowing();

    boolean isHidden();

    void setProgress(int progress);

    boolean isLoading();
}
