/*
 * Empty callback type; its Stub gives listeners a ready implementation.
 */
package com.rentadex.lorbelia.protocol;

public interface PostCallback extends ActionCallback {
	class Stub implements PostCallback {
		
	}
}
