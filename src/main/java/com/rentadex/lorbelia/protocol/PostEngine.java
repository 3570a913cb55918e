/*
 * Engine for PostCallback listeners; it inherits request and dispatch handling unchanged.
 */
package com.rentadex.lorbelia.protocol;

public class PostEngine extends BaseEngine<PostCallback> implements IPostEngine {
	
}
