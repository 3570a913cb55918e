/*
 * Final class with no members; it defines no codes.
 */
package com.rentadex.lorbelia.protocol;

public final class ResultCode {
}
