/*
 * Applies a GalleryScene's side effects around show and hide transitions: the gallery is kept
 * invisible while the view helper's animation is enabled, the controller is hidden during
 * transitions and reset after them, and the scene's own hooks are called.
 */
package com.rentadex.lorbelia.gallery;

import android.view.View;

class SceneStateListener implements SceneLifecycleListener {
    final GalleryScene scene;

    SceneStateListener(GalleryScene scene) {
        this.scene = scene;
    }

    @Override
    public void onShowStart() {
        if (scene.owner.getViewHelper().enabled) {
            scene.gallery.setVisibility(View.INVISIBLE);
        }
        scene.onShowStart();
        if (scene.controller != null && scene.controller.isShowing())
            scene.controller.hide();
    }

    @Override
    public void onShowEnd() {
        if (scene.gallery.getVisibility() != View.VISIBLE)
            scene.gallery.setVisibility(View.VISIBLE);
        scene.onShowEnd();
        if (scene.controller != null && !scene.controller.isShowing())
            scene.controller.reset();
    }

    @Override
    public void onHideStart() {
        if (scene.owner.getViewHelper().enabled) {
            scene.gallery.setVisibility(View.INVISIBLE);
        }
        if (scene.callback != null)
            scene.callback.onPositionChanged(View.INVISIBLE);
        if (scene.controller != null && scene.controller.isShowing())
            scene.controller.hide();
        scene.onHideStart();
        scene.gallery.reset();
    }

    @Override
    public void onHideEnd() {
        scene.onHideEnd();
        // If the scene is still the owner's current layer when hiding ends, the activity finishes;
        // otherwise another layer is on top, so the gallery is made visible again and onShown
        // runs.
        if (scene.owner.getCurrentLayer() == scene) {
            scene.activity.finish();
        } else {
            scene.gallery.setVisibility(View.VISIBLE);
            scene.onShown();
        }
    }
}
