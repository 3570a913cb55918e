/*
 * Empty package-private class with no members or behavior.
 */
package com.rentadex.lorbelia.telephony;

class Reserved {
}
