/*
 * Callbacks for the start and end of scene show and hide transitions.
 */
package com.rentadex.lorbelia.gallery;

public interface SceneLifecycleListener {
    void onShowStart();

    void onShowEnd();

    void onHideStart();

    void onHideEnd();
}
