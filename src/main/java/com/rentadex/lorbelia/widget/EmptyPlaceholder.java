/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.rentadex.lorbelia.widget;

class EmptyPlaceholder {

}
