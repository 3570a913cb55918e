/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.rentadex.lorbelia.activity;

class EmptyStub {
}
