/*
 * Contract by which a screen gives integer resources for its title bar's title, left button and
 * right button.
 */
package com.rentadex.lorbelia.app;

public interface ITitleBar {

    int getTitleResource();

    int getLeftButtonResource();

    int getRightButtonResource();
}
