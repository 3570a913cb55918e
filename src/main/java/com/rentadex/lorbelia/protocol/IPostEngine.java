/*
 * Empty interface that PostEngine implements; it declares no request methods.
 */
package com.rentadex.lorbelia.protocol;

public interface IPostEngine {

}
