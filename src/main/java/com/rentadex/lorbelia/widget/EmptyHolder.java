/*
 * Declares an empty package-private class that has no members.
 */
package com.rentadex.lorbelia.widget;

class EmptyHolder {
}
