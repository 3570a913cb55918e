/*
 * Base for the animation driver a gallery scene calls. It holds the animating flag, a listener
 * list without duplicates, the duration in milliseconds (350 unless changed; resetAnimationDuring
 * restores it) and whether the last animation ran as a rectangle transition. Subclasses implement
 * the open and close starts.
 */
package com.rentadex.lorbelia.gallery;

import java.util.ArrayList;

public abstract class AbstractAnimationManager implements AnimationLister {
    protected boolean animating;
    protected ArrayList<AnimationLister> listeners = new ArrayList<AnimationLister>();
    protected long animationDuring = 350;
    public boolean rectAnimation = true;

    public void addListener(AnimationLister lister) {
        if (!listeners.contains(lister)) {
            listeners.add(lister);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    public void resetAnimationDuring() {
        animationDuring = 350;
    }

    public long getAnimationDuring() {
        return animationDuring;
    }

    public void setAnimationDuring(long during) {
        animationDuring = during;
    }

    public boolean isRectAnimation() {
        return rectAnimation;
    }

    public abstract boolean startOpenAnimation();

    public abstract boolean startCloseAnimation();
}
