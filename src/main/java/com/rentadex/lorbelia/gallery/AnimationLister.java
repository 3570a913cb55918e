/*
 * Start and end callbacks for open and close animations, relayed by the animation manager.
 */
package com.rentadex.lorbelia.gallery;

public interface AnimationLister {
    public void onOpenStart();

    public void onOpenEnd();

    public void onCloseStart();

    public void onCloseEnd();
}
