/*
 * Forwards the start and end of the scene's entrance fade to the owner's view helper as
 * onShowStart and onShowEnd, so show-side handling runs in step with the fade.
 */
package com.rentadex.lorbelia.gallery;

import android.view.animation.Animation;

import com.rentadex.lorbelia.utils.AnimationCompat;

class HideAnimationListenerStart extends AnimationCompat.AnimationListenerAdapter {
    final GalleryScene scene;

    HideAnimationListenerStart(GalleryScene scene) {
        this.scene = scene;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        scene.owner.getViewHelper().onShowStart();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scene.owner.getViewHelper().onShowEnd();
        scene.owner.getViewHelper().isRunning();
    }
}
