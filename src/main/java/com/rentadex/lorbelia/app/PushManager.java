/*
 * Declares an empty public class with no fields or methods.
 */
package com.rentadex.lorbelia.app;

public class PushManager {
}
