/*
 * Empty interface; it declares no methods at all.
 */
package com.rentadex.lorbelia.protocol;

public interface IStoryEngine {

}
