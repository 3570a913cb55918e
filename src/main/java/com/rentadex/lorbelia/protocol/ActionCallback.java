/*
 * Marker type that every engine and CallbackHelper callback must extend.
 */
package com.rentadex.lorbelia.protocol;

public interface ActionCallback {

}
