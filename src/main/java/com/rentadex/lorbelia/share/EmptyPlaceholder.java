/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.rentadex.lorbelia.share;

class EmptyPlaceholder {
	
};
