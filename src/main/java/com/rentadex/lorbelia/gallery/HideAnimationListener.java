/*
 * Forwards the start and end of the scene's exit animation to the owner's view helper as
 * onHideStart and onHideEnd, so hide-side handling runs in step with the animation.
 */
package com.rentadex.lorbelia.gallery;

import android.view.animation.Animation;

import com.rentadex.lorbelia.utils.AnimationCompat;

class HideAnimationListener extends AnimationCompat.AnimationListenerAdapter {
    final GalleryScene scene;

    HideAnimationListener(GalleryScene scene) {
        this.scene = scene;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        scene.owner.getViewHelper().onHideStart();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scene.owner.getViewHelper().onHideEnd();
        scene.owner.getViewHelper().isRunning();
    }
}
