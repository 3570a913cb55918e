/*
 * Declares an empty class with no fields or methods.
 */
package com.rentadex.lorbelia.gallery;

public class AnimationInfo {
}
